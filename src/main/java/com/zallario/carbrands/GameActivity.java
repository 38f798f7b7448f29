/*
 * Base screen that, on creation, builds the sharing API and a SoundPool of up to three streams
 * holding the click, delete and level-up sounds. It keeps their ids in protected fields for
 * subclasses to pass to playSound. The progress dialog is built once, cannot be cancelled by the
 * user, and is reused on each show.
 */
package com.zallario.carbrands;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zallario.snapinew.SnAPI;

/**
 * Base of the game screen: the banner, the sharing API, the letter sounds, toasts and the
 * progress shown while a share is under way.
 */
@SuppressWarnings("deprecation")
public class GameActivity extends Activity {

	protected AdView mAdView;
	protected SnAPI API;
	protected int SoundClickLetter, SoundDeleteLetter, SoundLevelUp;

	private SoundPool sounds;
	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		API = new SnAPI(this);
		sounds = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		SoundClickLetter = sounds.load(this, R.raw.click, 1);
		SoundDeleteLetter = sounds.load(this, R.raw.delete, 1);
		SoundLevelUp = sounds.load(this, R.raw.levelup, 1);
	}

	public void playSound(int sound) {
		sounds.play(sound, 1, 1, 1, 0, 1);
	}

	public void getToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showProgress() {
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setCancelable(false);
		}
		progress.show();
	}

	public void hideProgress() {
		// The checks let this run before any showProgress, or twice, without error.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
