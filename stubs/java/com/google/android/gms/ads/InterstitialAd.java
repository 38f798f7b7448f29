// Stand-in for Google's mobile ads SDK (not served by any reachable registry): only the calls this app makes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A full-screen ad: loadAd makes it ready, show opens a plain dialog marked as an ad and uses it up. */
public class InterstitialAd {

	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		TextView text = new TextView(context);
		text.setText("Interstitial ad (stand-in)");
		text.setPadding(48, 48, 48, 48);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(text);
		dialog.show();
		loaded = false;
	}
}
