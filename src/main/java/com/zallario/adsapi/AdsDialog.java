/*
 * Shows an ad bitmap in a dialog window with a close button at the top right. Tapping the image
 * reports a click to the ad server, opens the ad's target URL with an ACTION_VIEW intent and
 * closes the dialog. Each creation with an image reports one display (hints=1). The content size
 * is the display size minus a dp margin that depends on orientation, and a dialog without a bitmap
 * dismisses itself at once.
 */
package com.zallario.adsapi;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zallario.ads.R;

public class AdsDialog extends Dialog {
	
	private Ads ADS;
	private Bitmap img;
	private String URL;
	private String adID;
	private ImageView adView;
	private ImageButton close;
	private FrameLayout Content;
	private newCurl curl;
	/**
	 * Margins in dp as {width, height}, subtracted from the display size.
	 */
	private final float[] DIMENSIONS_DIFF_LANDSCAPE = {20, 60};
	private final float[] DIMENSIONS_DIFF_PORTRAIT = {40, 60};
	
	public AdsDialog(final Ads ads, final Bitmap bmp, final String URL, final String adID) {
		super(ads.getContext());
		this.ADS = ads;
		this.img = bmp;
		this.URL = URL;
		this.adID = adID;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(img != null) {
			// The title feature must be requested before any content view is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Content = new FrameLayout(getContext());
			Content.setBackgroundColor(Color.BLACK);
			adView = new ImageView(getContext());
			close = new ImageButton(getContext());
			
			adView.setImageBitmap(img);
			adView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT));
			adView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The null listener makes newCurl use an empty one, so the click report is
					// sent without waiting for a result.
					curl = new newCurl(null, Ads.SERVER, "deviceID=" + ADS.getDeviceID() + "&adID=" + adID + "&clicks=1&package=" + ADS.getAppName() + "&language=" + ADS.getLang(), "newCurl");
					curl.execute();
					ADS.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
					closeAD();
				}
			});
			close.setBackgroundResource(R.drawable.close);
			// Converts 40 dp to pixels for the square close button; at density 2 this is 80 px.
			int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, ADS.getContext().getResources().getDisplayMetrics());
			FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(dp, dp);
			fp.gravity = Gravity.RIGHT | Gravity.TOP;
			close.setLayoutParams(fp);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeAD();
				}
			});
			Content.addView(adView); 
			Content.addView(close);
			Display display = getWindow().getWindowManager().getDefaultDisplay();
			final float scale = getContext().getResources().getDisplayMetrics().density;
			float[] fs;
			if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				fs = DIMENSIONS_DIFF_LANDSCAPE;
			} else {
				fs = DIMENSIONS_DIFF_PORTRAIT;
			}			
			// In portrait at density 2 on a 720×1280 display, the width is 720 − (int)(40·2+0.5) =
			// 640 and the height is 1280 − 120 = 1160.
			addContentView(Content, new FrameLayout.LayoutParams(display.getWidth() - (int) (fs[0] * scale + 0.5f), display.getHeight() - (int) (fs[1] * scale + 0.5f)));
			curl = new newCurl(null, Ads.SERVER, "deviceID=" + ADS.getDeviceID() + "&adID=" + adID + "&hints=1&package=" + ADS.getAppName() + "&language=" + ADS.getLang(), "newCurl");
			curl.execute();
		} else {
			// This path is taken when there is no bitmap, such as for the dialog the Ads
			// constructor builds before any image has loaded.
			closeAD();
		}
	}
	
	/**
	 * Called by both tap handlers, by onCreate when there is no image, and by Ads on rotation.
	 */
	public void closeAD() {
		dismiss();
	}
}
