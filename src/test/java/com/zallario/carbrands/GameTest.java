package com.zallario.carbrands;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Launches Start as the program does and taps it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected Start start;
	protected ActivityController<Start> controller;

	@Before
	public void resetAdCount() {
		C.AdCount = 1;
	}

	/** Starts the game; a car name, when given, is stored as the current car first. */
	protected Start launch(String car) {
		if (car != null) {
			C.setDefaults("NowCar", car, RuntimeEnvironment.getApplication());
		}
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		return start;
	}

	protected static String pref(String key) {
		return C.getDefaults(key, RuntimeEnvironment.getApplication());
	}

	protected String text(int id) {
		return ((TextView) start.findViewById(id)).getText().toString();
	}

	protected Button slot(int i) {
		return (Button) start.findViewById(i);
	}

	/** Taps the first shown pool button with this letter. */
	protected void tap(String letter) {
		for (int id = 26; id < 40; id++) {
			Button button = (Button) start.findViewById(id);
			if (button.isEnabled() && button.getText().toString().equals(letter)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no letter " + letter + " in the pool");
	}

	/** Taps the right answer and checks that the next car is drawn. */
	protected void solve(String answer) {
		for (String letter : answer.split("")) {
			tap(letter);
		}
		assertEquals("1", pref("Answer"));
	}

	protected void click(int id) {
		start.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses OK on the open dialog. */
	protected static void ok() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The letters in a row of slots or of the pool; hidden ones as '.', empty ones as '_'. */
	protected String row(int id) {
		ViewGroup row = (ViewGroup) start.findViewById(id);
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			Button button = (Button) row.getChildAt(i);
			String letter = button.getText().toString();
			if (button.getVisibility() == View.VISIBLE) {
				letters.append(button.getAlpha() == 0 ? "." : letter.isEmpty() ? "_" : letter);
			}
		}
		return letters.toString();
	}

	/** Runs the main looper until the condition holds, for work on other threads. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
