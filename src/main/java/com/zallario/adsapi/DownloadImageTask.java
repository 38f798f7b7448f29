package com.zallario.adsapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/** Downloads an image and hands the decoded Bitmap, or null when that fails, to DIT. */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

	public interface DIT {
		void getBitmap(Bitmap bmp);
	}

	private final DIT dit;

	public DownloadImageTask(DIT dit) {
		this.dit = dit;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bmp) {
		dit.getBitmap(bmp);
	}
}
