/*
 * Tests Coins as reached from Start's coin counter, switching the billing result by reflection on
 * the private static paid field of Billing. The @After step clears that field, so each test starts
 * unpaid. Both tests start from the 100 coins a first launch shows.
 */
package com.zallario.carbrands;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.vending.billing.Billing;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CoinsTest extends GameTest {

	@After
	public void unpaid() throws Exception {
		setPaid(false);
	}

	/** The billing stand-in has no way to be paid; only this test sets its field. */
	private static void setPaid(boolean paid) throws Exception {
		// getDeclaredField finds the private field and setAccessible lets setBoolean write it,
		// with null standing for no instance since the field is static.
		Field field = Billing.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.setBoolean(null, paid);
	}

	/** Opens Coins from the coin counter, as the player does. */
	private Coins openCoins() {
		launch("bmw");
		click(R.id.coinsLayout);
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Coins.class.getName(), intent.getComponent().getClassName());
		// Start is paused as it would be behind Coins; the paid test resumes it later to see the
		// new count.
		controller.pause();
		return Robolectric.buildActivity(Coins.class, intent).setup().get();
	}

	private static int scores() {
		return C.getDefaultsInt("Scores", RuntimeEnvironment.getApplication());
	}

	@Test
	public void unpaidPackAddsNothing() {
		Coins coins = openCoins();
		coins.findViewById(R.id.silver).performClick();
		// Silver would add 300; unpaid, the count stays at 100.
		assertEquals(100, scores());
		assertEquals("100", ((TextView) coins.findViewById(R.id.coins)).getText().toString());
		assertEquals(coins.getString(R.string.not_paid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidPackAddsItsCoinsAndStartShowsThem() throws Exception {
		Coins coins = openCoins();
		setPaid(true);
		coins.findViewById(R.id.gold).performClick();
		// Gold adds 1000 to the 100 from launch: 1100.
		assertEquals(1100, scores());
		assertEquals("1100", ((TextView) coins.findViewById(R.id.coins)).getText().toString());
		coins.finish();
		controller.resume();
		assertEquals("1100", text(R.id.points));
	}
}
