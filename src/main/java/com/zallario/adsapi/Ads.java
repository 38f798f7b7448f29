/*
 * Fetches one ad at a time from the ad server, downloads its image and shows it in an AdsDialog,
 * while limiting how many ads are shown and how many show calls are skipped between them. The
 * status field coordinates getAd, the image download and show: 0 means idle, 1 means a request or
 * download is running, and 2 means an image is ready. show starts a fetch, waits for the running
 * one by setting getShow, or displays a ready ad at once. Callbacks from newCurl and
 * DownloadImageTask write these shared fields, and after each display the next ad is prefetched
 * unless the server's max count is reached.
 */
package com.zallario.adsapi;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

public class Ads {
	
	private final Context ctx;
	private int status;
	private int count;
	/**
	 * propusk is the skip count sent by the server, and count_propusk counts the show calls
	 * skipped since the last pass. count_propusk starts equal to propusk, so the first show call
	 * is not skipped.
	 */
	private int propusk;
	private int count_propusk;
	/**
	 * max_count 0 means no limit, and count is the number of dialogs shown.
	 */
	private int max_count;
	private Bitmap bmp;
	private String[] AD;
	private String deviceID;
	private int orientation;
	private AdsDialog Dialog;
	/**
	 * getShow is static, so it is shared by every Ads instance. It is true when show was called
	 * before an ad was ready, which lets the image callback display the ad.
	 */
	private static boolean getShow;
	/**
	 * The ad server, read by Ads and AdsDialog; the system property ads.server points it elsewhere.
	 */
	public static String SERVER = System.getProperty("ads.server", "https://service.sample.example/ajax/ads.php");
	
	public String getDeviceID() {
        return deviceID;
    }
	
	public Context getContext() {
        return ctx;
    }
	
	public String getAppName() {
		return getContext().getPackageName();
	}
	
	public String getLang() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * The result is sent as the ort parameter, so the server can choose an ad for the current
	 * orientation.
	 */
	private void setOrientation() {
		orientation = getContext().getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = 1;
		} else {
			orientation = 0;
		}
	}
	
	/**
	 * A showing dialog is closed and shown again for the new orientation. count is decremented and
	 * count_propusk is set to propusk so that the re-show is neither counted twice nor skipped.
	 * Otherwise any pending show request is dropped and a fresh ad is fetched; status is reset
	 * first so that getAd runs even if a request was in flight.
	 */
	public void onChangeOrientation() {
		setOrientation();
		
		if(Dialog.isShowing()) {
			Dialog.closeAD();
			count--;
			status = 0;
			count_propusk = propusk;
			show();
		} else {
			status = 0;
			getShow = false;
			if(max_count == 0 || count < max_count) getAd();
		}
	}
	
	public Ads(Context ctx) {
		this.ctx = ctx;
		status = 0;
		count = 0;
		propusk = 0;
		count_propusk = propusk;
		max_count = 0;
		bmp = null;
		this.AD = new String[2];
		getShow = false;
		
		// The "" + prefix turns null values into the text "null". The UUID takes the Android ID
		// hash as its high half and the device ID hash shifted left 32 bits, combined with the SIM
		// serial hash, as its low half.
		final TelephonyManager tm = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = "" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		final UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		this.deviceID  = deviceUuid.toString();
			
		setOrientation();
		getAd();
		// getAd is asynchronous, so bmp and AD are still empty here. The dialog is still created
		// so that onChangeOrientation always has one to check.
		Dialog = new AdsDialog(this, bmp, AD[1], AD[0]);
	}
	
	/**
	 * Does nothing while status is 1, so only one request runs at a time. At status 2 it still
	 * refetches and discards the ready ad.
	 */
	public void getAd() {
		if(status != 1) {
			status = 1;
			bmp = null;
			this.AD = new String[2];
			newCurl curl = new newCurl(new newCurl.CurlListener() {
				@Override
				public void onSuccess(String data) {
					if(data != null) {
						status = 0;
						// The expected fields are ad id, image URL, target URL, max count and skip
						// count. Any other field count, or a count that is not a number of up to
						// nine digits (spaces and a line end around it aside), is ignored.
						String[] arr = data.split(",");
						for(int i = 3; i < arr.length; i++) arr[i] = arr[i].trim();
						// For example, "12,imgurl,targeturl,3,2" sets AD[0] to "12", AD[1] to
						// targeturl, the max count to 3 and the skip count to 2, then downloads
						// imgurl.
						if(arr.length == 5 && arr[3].matches("[0-9]{1,9}") && arr[4].matches("[0-9]{1,9}")) {
							AD[0] = arr[0];
							AD[1] = arr[2];
							setMaxCount(Integer.parseInt(arr[3]));
							// count_propusk is seeded only while propusk is still 0, so later
							// responses do not reset the skip progress.
							if(propusk == 0) count_propusk = Integer.parseInt(arr[4]);
							propusk = Integer.parseInt(arr[4]);
							// getBitmap sets status back to 1 for the download. A null bitmap
							// leaves status 0, so the next show starts over.
							getBitmap(arr[1], new DownloadImageTask.DIT() {								
								@Override
								public void getBitmap(Bitmap bmp) {
									status = 0;
									if(bmp != null) {
										Ads.this.bmp = bmp;
										status = 2;
										if(getShow) showAd();
									}
								}
							});
						}
					}
				}
				@Override
				public void onError(String message) {
					// Resetting status to 0 lets a later show or getAd try again.
					status = 0;
				}
			}, SERVER, "deviceID=" + getDeviceID() + "&action=getAdID&package=" + getAppName() + "&language=" + getLang() + "&ort=" + orientation, "newCurl");
			curl.execute();
		}
	}
	public void setMaxCount(int count) {
		max_count = count;
	}
	public void show() {
		// With propusk 2 and count_propusk 0, the first two calls only raise the counter to 1 and
		// then 2. The third call resets it to 0 and goes on to display.
		if(propusk != 0) {
			if(count_propusk < propusk) {
				count_propusk++;
				return;
			} else count_propusk = 0;
		}
		if(max_count == 0 || count < max_count) {
			if(status == 0) {
				getShow = true;
				getAd();
			} else if(status == 1) {
				getShow = true;
			} else if(status == 2) {
				showAd();
			}
		}
	}
	private void getBitmap(String imgurl, DownloadImageTask.DIT DIT) {
		if(status != 1) {
			status = 1;
			DownloadImageTask dit = new DownloadImageTask(DIT);
			dit.execute(imgurl);			
		}
	}
	/**
	 * Builds a new dialog from the current bmp and AD, which replaces the one that
	 * onChangeOrientation checks, then prefetches the next ad.
	 */
	private void showAd() {
		Dialog = new AdsDialog(this, bmp, AD[1], AD[0]);
		Dialog.show();
		count++;
		getShow = false;
		if(max_count == 0 || count < max_count) getAd();
	}
}
