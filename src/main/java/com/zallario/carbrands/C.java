package com.zallario.carbrands;

import android.content.Context;
import android.preference.PreferenceManager;

/** Settings kept in the default SharedPreferences; an unset value reads as "1" or 1. */
@SuppressWarnings("deprecation")
public class C {

	/** The interstitial shows on every AdType-th next tap; AdCount counts the taps from 1. */
	public static int AdType = 3;
	public static int AdCount = 1;

	public static String getDefaults(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "1");
	}

	public static int getDefaultsInt(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 1);
	}

	public static void setDefaults(String key, String value, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void setDefaultsInt(String key, int value, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
