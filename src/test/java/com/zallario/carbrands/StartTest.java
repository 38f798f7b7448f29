/*
 * Tests Start's play on a fixed screen: the first car drawn, filling and emptying slots, wrong and
 * right answers, the next button's interstitial, the three hints and their coin costs, the premium
 * link, leaving, restoring on relaunch and the car draw. Each test fixes the car through the
 * NowCar preference before launch. It then reads state back from the slot and pool rows, the shown
 * texts and the Answer, HideChars, Deprecated and Scores preferences.
 */
package com.zallario.carbrands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fixes the screen size the layout is measured against for every test here.
 */
@Config(qualifiers = "w480dp-h800dp")
public class StartTest extends GameTest {

	/**
	 * The cars a first launch may draw; Deprecated then holds the drawn car's 1-based place in
	 * this list.
	 */
	private static final List<String> FIRST = Arrays.asList("audi", "bmw", "ford", "toyota", "kia", "land_rover");

	private String pool() {
		// Two pool rows of seven: 14 letters, hidden ones shown as '.'.
		return row(R.id.chars1) + row(R.id.chars2);
	}

	@Test
	public void launchShowsLevelCoinsLogoSlotsAndPool() {
		launch(null);
		String car = pref("NowCar");
		assertTrue(car, FIRST.contains(car));
		assertEquals(String.valueOf(FIRST.indexOf(car) + 1), pref("Deprecated"));
		assertEquals("1", text(R.id.level));
		assertEquals("100", text(R.id.points));
		assertNotNull(start.findViewById(R.id.carlogo).getBackground());
		// Every slot starts empty, one per letter with the underscore left out: land_rover gives
		// 9.
		assertEquals(car.replace("_", "").replaceAll(".", "_"), row(R.id.answer) + row(R.id.dopanswer));
		assertEquals(7, row(R.id.chars1).length());
		assertEquals(7, row(R.id.chars2).length());
		for (String letter : car.replace("_", "").toUpperCase().split("")) {
			assertTrue(pool().contains(letter));
		}
		assertEquals("Banner ad (stand-in)", text(R.id.adView));
	}

	@Test
	public void longAnswerWrapsAtTheSpaceAndCompletesWithoutIt() throws Exception {
		launch("land_rover");
		assertEquals("____", row(R.id.answer));
		assertEquals("_____", row(R.id.dopanswer));
		// Slot 5 would follow LAND; it is gone, so ROVER wraps onto the second row.
		assertEquals(View.GONE, slot(5).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.enter).getVisibility());
		solve("LANDROVER");
		assertEquals(View.VISIBLE, start.findViewById(R.id.layoutn).getVisibility());
		assertEquals("LANDROVER", row(R.id.answer2) + row(R.id.dopanswer2));
	}

	@Test
	public void letterFillsTheFirstEmptySlotAndGoesBack() {
		launch("bmw");
		tap("M");
		assertEquals("M__", row(R.id.answer));
		assertEquals(1, pool().replaceAll("[^.]", "").length());
		// Answer joins the slots with ", ", storing an empty slot as a space; HideChars then marks
		// the hidden pool button.
		assertEquals("M,  ,  ", pref("Answer"));
		assertTrue(pref("HideChars").contains("1"));
		slot(1).performClick();
		assertEquals("___", row(R.id.answer));
		assertFalse(pool().contains("."));
		assertEquals(" ,  ,  ", pref("Answer"));
	}

	@Test
	public void wrongAnswerShakes() {
		launch("bmw");
		// Takes the first three pool letters other than B, M and W, so every slot is wrong.
		for (String letter : pool().replaceAll("[BMW]", "").substring(0, 3).split("")) {
			tap(letter);
		}
		assertTrue(start.findViewById(R.id.carlogof).getAnimation() instanceof TranslateAnimation);
		// Vibrator pattern: 0 ms wait, 150 buzz, 100 pause, 150 buzz.
		assertArrayEquals(new long[] { 0, 150, 100, 150 }, shadowOf(vibrator()).getPattern());
		assertEquals("1", text(R.id.level));
		assertEquals(View.GONE, start.findViewById(R.id.layoutn).getVisibility());
	}

	@Test
	public void rightAnswerLevelsUpAndDrawsTheNextCar() throws Exception {
		launch("bmw");
		tap("B");
		tap("M");
		tap("W");
		assertTrue(start.findViewById(R.id.carlogof).getAnimation() instanceof ScaleAnimation);
		assertEquals(500, shadowOf(vibrator()).getMilliseconds());
		// A right answer adds 15 coins: 100 to 115.
		assertEquals("115", text(R.id.points));
		assertEquals("2", text(R.id.level));
		assertEquals(View.VISIBLE, start.findViewById(R.id.layoutn).getVisibility());
		assertEquals("2", text(R.id.leveln));
		assertEquals("BMW", row(R.id.answer2));
		assertEquals("1", pref("Answer"));
		assertFalse(slot(1).isEnabled());
		String next = pref("NowCar");

		// A relaunch before next builds the new car fresh, keeping level and coins.
		launch(null);
		assertEquals("2", text(R.id.level));
		assertEquals("115", text(R.id.points));
		assertEquals(next.replace("_", "").replaceAll(".", "_"), row(R.id.answer) + row(R.id.dopanswer));
	}

	@Test
	public void nextBuildsTheWordAndShowsTheInterstitialEveryThirdTap() {
		launch("bmw");
		// With AdType 3 and AdCount reset to 1 before each test, taps one and two show nothing,
		// tap three shows the interstitial, and the count goes back to 1.
		click(R.id.next);
		click(R.id.next);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("___", row(R.id.answer));
		// Each tap rebuilds the word: still 3 empty slots and a full pool of 14.
		assertEquals(14, pool().length());
		click(R.id.next);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, C.AdCount);
	}

	@Test
	public void hintOneClearsTheWrongSlotAndLocksTheRightLetter() {
		launch("bmw");
		tap("W");
		tap("B");
		click(R.id.hint1);
		ok();
		// W was tapped into slot 1 and B into slot 2; the hint empties slot 1, leaves B, and locks
		// W in slot 3 on a green slot.
		assertEquals("_BW", row(R.id.answer));
		assertFalse(slot(3).isEnabled());
		assertEquals(R.drawable.bg_slotgreen, shadowOf((BitmapDrawable) slot(3).getBackground()).getCreatedFromResId());
		// Hint one costs 30 coins: 100 to 70.
		assertEquals("70", text(R.id.points));
	}

	@Test
	public void hintWithoutCoinsOffersCoinsAndWorksOnceBought() {
		// 20 coins are below hint one's cost of 30.
		C.setDefaultsInt("Scores", 20, RuntimeEnvironment.getApplication());
		launch("bmw");
		click(R.id.hint1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(start.getString(R.string.no_money), shadowOf(dialog).getMessage());
		// The no-money dialog offers only OK, which opens Coins.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		ok();
		assertEquals(Coins.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertEquals("20", text(R.id.points));
		assertEquals("___", row(R.id.answer));
		click(R.id.hint2);
		ok();

		// Coins bought on that screen: both hints work on the same word.
		C.setDefaultsInt("Scores", 100, RuntimeEnvironment.getApplication());
		// Pausing and resuming makes Start reread Scores, as on a return from Coins.
		controller.pause().resume();
		click(R.id.hint1);
		ok();
		assertEquals("70", text(R.id.points));
		// Hint one places exactly one letter.
		assertEquals(1, row(R.id.answer).replace("_", "").length());
		click(R.id.hint2);
		ok();
		// Hint two costs 50: 70 to 20.
		assertEquals("20", text(R.id.points));
	}

	@Test
	public void hintTwoRemovesEveryOtherLetterOncePerWord() {
		launch("bmw");
		String other = pool().replaceAll("[BMW]", "").substring(0, 1);
		// A wrong letter is put in a slot first.
		tap(other);
		click(R.id.hint2);
		ok();
		// Hint two took the wrong letter back out of its slot.
		assertEquals("___", row(R.id.answer));
		// 11 of 14 pool letters are hidden; the 3 left, sorted, spell BMW.
		assertEquals(11, pool().replaceAll("[^.]", "").length());
		assertEquals("BMW", pool().replace(".", "").chars().sorted().collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString());
		assertEquals("50", text(R.id.points));
		click(R.id.hint2);
		ok();
		// Used once on this word, hint two charges nothing more.
		assertEquals("50", text(R.id.points));
	}

	@Test
	public void hintThreeTogglesTheAskFriendsPanel() {
		launch("bmw");
		click(R.id.hint3);
		assertEquals(View.VISIBLE, start.findViewById(R.id.layouthint3).getVisibility());
		click(R.id.hint3);
		assertEquals(View.GONE, start.findViewById(R.id.layouthint3).getVisibility());
	}

	@Test
	public void premiumOpensTheMarketOrElseTheStorePage() {
		launch("bmw");
		click(R.id.premium);
		assertEquals(Uri.parse("market://details?id=com.zallario.carbrands_premium"), shadowOf(start).getNextStartedActivity().getData());

		// With activities checked and only a browser resolving the store page, the market address
		// fails and the web page is opened.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zallario.carbrands_premium"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(start.getPackageManager()).addResolveInfoForIntent(page, browser);
		click(R.id.premium);
		assertEquals(page.getData(), shadowOf(start).getNextStartedActivity().getData());
	}

	@Test
	public void backClosesTheDatabaseAndFinishes() {
		launch("bmw");
		click(R.id.back);
		assertTrue(start.isFinishing());
		// db is static on Start, so it can be read after the screen finishes.
		assertFalse(Start.db.isOpen());
	}

	@Test
	public void relaunchRestoresSlotsHintsAndHiddenLetters() {
		launch("toyota");
		tap("O");
		tap("O");
		click(R.id.hint1);
		ok();
		click(R.id.hint2);
		ok();
		String slots = row(R.id.answer), pool = pool(), coins = text(R.id.points);
		// Locked slots are the disabled ones; after the relaunch all six must match.
		boolean[] locked = new boolean[6];
		for (int i = 1; i <= 6; i++) {
			locked[i - 1] = !slot(i).isEnabled();
		}

		// No car is given, so Start restores the stored one with its slots, pool and coins.
		launch(null);
		assertEquals(slots, row(R.id.answer));
		assertEquals(pool, pool());
		assertEquals(coins, text(R.id.points));
		for (int i = 1; i <= 6; i++) {
			assertEquals("slot " + i, locked[i - 1], !slot(i).isEnabled());
		}
	}

	@Test
	public void carDrawSkipsUsedCarsAndFallsBack() {
		Context app = RuntimeEnvironment.getApplication();
		// The cars with first='1' are used: the draw takes one of the others.
		C.setDefaults("Deprecated", "1, 2, 3, 4, 5, 6", app);
		launch(null);
		String car = pref("NowCar");
		assertFalse(car, FIRST.contains(car));
		// The drawn car's number is appended after the six used ones.
		assertTrue(pref("Deprecated").startsWith("1, 2, 3, 4, 5, 6, "));

		// Every car is used: the list starts again.
		C.setDefaults("Deprecated", "1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13", app);
		C.setDefaults("NowCar", "1", app);
		launch(null);
		// The draw restarts Deprecated with one entry, so there is no comma.
		assertFalse(pref("Deprecated").contains(","));

		// A car without a logo is replaced by a drawn one.
		launch("tesla");
		assertNotEquals("tesla", pref("NowCar"));
		assertNotNull(start.findViewById(R.id.carlogo).getBackground());
		// The slots match the drawn car's letters, with the underscore left out.
		assertEquals(pref("NowCar").replace("_", "").length(), (row(R.id.answer) + row(R.id.dopanswer)).length());
	}

	private Vibrator vibrator() {
		return (Vibrator) start.getSystemService(Context.VIBRATOR_SERVICE);
	}
}
