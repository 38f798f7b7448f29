package com.zallario.carbrands;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen sizes of an activity. */
public class S {

	private final DisplayMetrics metrics;

	public S(Activity activity) {
		metrics = activity.getResources().getDisplayMetrics();
	}

	/** dp to pixels, rounded. */
	public int dScale(int dp) {
		return (int) (dp * metrics.density + 0.5f);
	}

	public int getScreenHeight() {
		return metrics.heightPixels;
	}
}
