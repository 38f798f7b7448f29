// The start command's host: Robolectric stands in for a device; the ad-server stand-in runs beside it.
package com.zallario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zallario.carbrands.Coins;
import com.zallario.carbrands.R;
import com.zallario.carbrands.Start;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game screen and prints what it holds. Each entry of the comma-separated property taps
 * is a tap: a pool letter (A), a slot number (1), a view id (hint1, next, twiBut, coinsLayout ...),
 * ok/cancel for the open dialog, adimage/adclose for the house ad, or relaunch to quit the game and
 * start it again. On the Coins screen: bronze, silver, gold or back. At the end the screen is saved
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	public static void main(String[] args) throws Exception {
		AdServer ads = new AdServer(3, 1);
		System.setProperty("ads.server", ads.address());
		Result result = new JUnitCore().run(Launch.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		ads.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private Start start;
	private ActivityController<Start> game;
	/** The Coins screen while it is open, over Start. */
	private Coins coins;

	@Test
	public void play() throws Exception {
		game = Robolectric.buildActivity(Start.class).setup();
		start = game.get();
		settle();
		show();
		for (String what : System.getProperty("taps", "").split(",")) {
			if (!what.isEmpty()) {
				System.out.println("> " + what);
				tap(what);
				settle();
				show();
			}
		}
		View root = (coins != null ? coins : start).getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}

	/** Lets the background work (house ad, image) finish and the main looper run. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void tap(String what) {
		if (what.equals("relaunch")) {
			// Quits the game as a phone does (its windows go with it) and starts it again, which reads
			// the saved state back.
			if (coins != null) {
				coins.finish();
				coins = null;
			} else {
				game.pause();
			}
			game.stop().destroy();
			ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
			game = Robolectric.buildActivity(Start.class).setup();
			start = game.get();
			return;
		}
		if (coins != null) {
			if (what.equals("back")) {
				coins.finish();
				coins = null;
				game.resume();
			} else {
				click(coins, what);
			}
			return;
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing() && (what.equals("ok") || what.equals("cancel"))) {
			((AlertDialog) dialog).getButton(what.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		} else if (dialog != null && dialog.isShowing() && (what.equals("adimage") || what.equals("adclose"))) {
			// The house ad: its image, or the close button above it.
			ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
			ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
			ad.getChildAt(what.equals("adimage") ? 0 : 1).performClick();
		} else if (what.matches("[A-Z]")) {
			for (ViewGroup row : new ViewGroup[] { start.findViewById(R.id.chars1), start.findViewById(R.id.chars2) }) {
				for (int i = 0; i < row.getChildCount(); i++) {
					Button letter = (Button) row.getChildAt(i);
					if (letter.isEnabled() && letter.getText().toString().equals(what)) {
						letter.performClick();
						return;
					}
				}
			}
			System.out.println("Nothing to tap: " + what);
		} else {
			click(start, what);
		}
	}

	/** Taps a view id or slot number, as a player can: only what is on the screen. */
	private static void click(Activity screen, String id) {
		View view = screen.findViewById(id.matches("[0-9]+") ? Integer.parseInt(id) : screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
		if (view != null && view.isShown()) {
			view.performClick();
		} else {
			System.out.println("Nothing to tap: " + id);
		}
	}

	private void show() {
		if (coins != null) {
			System.out.println("Coins screen: " + ((TextView) coins.findViewById(R.id.coins)).getText() + " coins; packs: bronze, silver, gold; back");
			toast();
			return;
		}
		System.out.println("Level " + text(R.id.level) + "   Coins " + text(R.id.points) + "   logo: "
				+ (start.findViewById(R.id.carlogo).getBackground() != null ? "shown" : "none"));
		System.out.println("Answer:  " + row(R.id.answer) + "  " + row(R.id.dopanswer));
		System.out.println("Letters: " + row(R.id.chars1) + "  " + row(R.id.chars2));
		if (start.findViewById(R.id.layoutn).getVisibility() == View.VISIBLE) {
			System.out.println("Level up! Level " + text(R.id.leveln) + ", the answer: " + row(R.id.answer2) + "  " + row(R.id.dopanswer2));
		}
		if (start.findViewById(R.id.layouthint3).getVisibility() == View.VISIBLE) {
			System.out.println("Ask friends: vkButton2 twiBut2 fbBut2");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() + " (ok/cancel)" : dialog.getClass().getSimpleName()));
		}
		toast();
		Intent opened = shadowOf(start).getNextStartedActivity();
		if (opened != null && opened.getData() != null) {
			System.out.println("Opened: " + opened.getData());
		} else if (opened != null) {
			game.pause();
			coins = Robolectric.buildActivity(Coins.class, opened).setup().get();
			show();
		}
		if (start.isFinishing()) {
			System.out.println("Finished.");
		}
	}

	private static void toast() {
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}

	private String text(int id) {
		return ((TextView) start.findViewById(id)).getText().toString();
	}

	/** Slots and letters: '_' empty, '.' hidden, '*' after a hint-locked letter. */
	private String row(int id) {
		ViewGroup row = start.findViewById(id);
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			Button button = (Button) row.getChildAt(i);
			String letter = button.getText().toString();
			if (button.getVisibility() == View.VISIBLE) {
				line.append(button.getAlpha() == 0 ? "." : letter.isEmpty() ? "_" : letter);
				line.append(!button.isEnabled() && button.getAlpha() != 0 && (id == R.id.answer || id == R.id.dopanswer) ? "* " : " ");
			}
		}
		return line.toString();
	}
}
