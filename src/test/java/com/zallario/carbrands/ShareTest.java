/*
 * Tests Start's share buttons through SnAPI: each tap should open a network's web share page,
 * leave no progress dialog showing and toast success, and the opened address is then checked by
 * its query parameters. The messages checked are the app message on the top buttons, the level
 * overlay's message naming the solved brand, and the ask-friends hint with the answer length and
 * pool letters. When nothing can open the page, the error is toasted and no activity is started.
 */
package com.zallario.carbrands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing through SnAPI from Start's buttons. */
public class ShareTest extends GameTest {

	private static final String LINK = "https://play.google.com/store/apps/details?id=com.zallario.carbrands";

	/** Taps a share button and returns the page opened; the progress must be gone and success toasted. */
	private Uri share(int button) {
		click(button);
		Dialog progress = ShadowDialog.getLatestDialog();
		// Null when no dialog was ever shown; either way none may be left on screen.
		assertTrue(progress == null || !progress.isShowing());
		assertEquals(start.getString(R.string.success), ShadowToast.getTextOfLatestToast());
		return shadowOf(start).getNextStartedActivity().getData();
	}

	@Test
	public void topButtonsShareTheAppMessage() {
		launch("bmw");
		String message = start.getString(R.string.menu_sharing);

		Uri tweet = share(R.id.twiBut);
		assertEquals("twitter.com", tweet.getHost());
		assertTrue(tweet.getQueryParameter("text").startsWith(message));
		assertEquals(LINK, tweet.getQueryParameter("url"));

		Uri vk = share(R.id.vkButton);
		assertEquals("vk.com", vk.getHost());
		assertTrue(vk.getQueryParameter("comment").startsWith(message));
		assertEquals(LINK, vk.getQueryParameter("url"));
		assertEquals("photo-70000000_456239002", vk.getQueryParameter("image"));

		Uri fb = share(R.id.fbBut);
		assertEquals("www.facebook.com", fb.getHost());
		assertTrue(fb.getQueryParameter("quote").startsWith(message));
		assertEquals(LINK, fb.getQueryParameter("u"));
	}

	@Test
	public void levelOverlayMessageNamesTheSolvedBrand() throws Exception {
		launch("bmw");
		solve("BMW");
		String text = share(R.id.twiBut).getQueryParameter("text");
		// The brand sits between the two message parts, with spaces: part one, " BMW ", part two.
		assertTrue(text, text.startsWith(start.getString(R.string.layoutn_one_sharing) + " BMW " + start.getString(R.string.layoutn_two_sharing)));
	}

	@Test
	public void askFriendsMessageGivesTheLengthAndThePoolLetters() {
		launch("bmw");
		StringBuilder letters = new StringBuilder();
		for (String letter : start.Bukvy) {
			letters.append(' ').append(letter);
		}
		String text = share(R.id.twiBut2).getQueryParameter("text");
		// BMW has 3 letters; each pool letter follows a space, and the list ends the line.
		assertTrue(text, text.startsWith(start.getString(R.string.hint_three_one) + "3 " + start.getString(R.string.hint_three_two) + " "
				+ start.getString(R.string.hint_three_three) + letters + "\n"));

		launch("toyota");
		text = share(R.id.vkButton2).getQueryParameter("comment");
		// Six letters take the string hint_three_two_two where three took hint_three_two.
		assertTrue(text, text.startsWith(start.getString(R.string.hint_three_one) + "6 " + start.getString(R.string.hint_three_two_two) + " "));
	}

	@Test
	public void shareWithNothingToOpenItReportsTheError() {
		launch("bmw");
		// Robolectric then fails startActivity for an intent nothing resolves, so SnAPI takes its
		// onError path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.fbBut);
		assertEquals(start.getString(R.string.snapi_error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, shadowOf(start).getNextStartedActivity());
	}
}
