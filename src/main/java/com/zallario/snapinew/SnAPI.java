package com.zallario.snapinew;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shares through the networks' public web share pages, opened with ACTION_VIEW; no sign-in is
 * needed. The listener gets the address opened, or onError when nothing can open it.
 */
public class SnAPI {

	public interface SnApiListener {
		void onSuccess(String result);
		void onError();
	}

	private final Activity activity;

	public SnAPI(Activity activity) {
		this.activity = activity;
	}

	/** picture and the flag have no use on the tweet page. */
	public void shareTW(SnApiListener listener, String message, String link, String picture, boolean flag) {
		open(listener, "https://twitter.com/intent/tweet?text=" + encode(message) + "&url=" + encode(link));
	}

	/** The attachment and the flag have no use on the share page. */
	public void postToWallVK(SnApiListener listener, String message, String link, String picture, String attachment, boolean flag) {
		open(listener, "https://vk.com/share.php?url=" + encode(link) + "&comment=" + encode(message) + "&image=" + encode(picture));
	}

	/** The picture and the attachment have no use on the sharer page. */
	public void postToWallFB(SnApiListener listener, String message, String link, String picture, String attachment) {
		open(listener, "https://www.facebook.com/sharer/sharer.php?u=" + encode(link) + "&quote=" + encode(message));
	}

	private void open(SnApiListener listener, String address) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
		} catch (ActivityNotFoundException e) {
			listener.onError();
			return;
		}
		listener.onSuccess(address);
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
