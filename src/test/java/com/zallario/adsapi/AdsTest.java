/*
 * Tests house ads shown from Start's next button against a local ad server whose max and skip
 * counts each test sets, and tests the HTTP helper newCurl against a small HttpServer of the
 * test's own. Tests point the static Ads.SERVER at one of these; the @After step puts the default
 * address back and stops both servers so no later test reaches them. Waits idle the main looper,
 * since requests and image loads run on other threads.
 */
package com.zallario.adsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.zallario.carbrands.GameTest;
import com.zallario.carbrands.R;
import com.zallario.host.AdServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** House ads from Start's next button, against the ad-server stand-in (stubs/host). */
public class AdsTest extends GameTest {

	/**
	 * Read when the test instance is built, before any test changes the static, so stopServers can
	 * restore it.
	 */
	private final String defaultServer = Ads.SERVER;
	private AdServer ads;
	private HttpServer own;

	@After
	public void stopServers() {
		Ads.SERVER = defaultServer;
		if (ads != null) ads.stop();
		if (own != null) own.stop(0);
	}

	private void launchWith(int maxCount, int skipCount) throws Exception {
		ads = new AdServer(maxCount, skipCount);
		// Set before launch, since Start makes its first ad request while it starts.
		Ads.SERVER = ads.address();
		launch("bmw");
	}

	private static List<AdsDialog> shown() {
		// Keeps show order and includes ads since closed, so get(0) stays the first ad shown.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdsDialog).map(d -> (AdsDialog) d).collect(Collectors.toList());
	}

	/** The image (0) or the close button (1) of a shown ad. */
	private static void tapAd(Dialog dialog, int child) {
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(child).performClick();
	}

	/** A server of the test's own: /echo answers the method and the body or query, /moved a 302. */
	private String ownServer(String reply, AtomicInteger asked) throws Exception {
		own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		own.createContext("/", exchange -> {
			asked.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			// For a post to /echo the query is appended even when absent, giving "POST
			// a=1&b=2null"; a get gives "GET q=3", its body being empty.
			String body = path.equals("/echo") ? exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					+ exchange.getRequestURI().getQuery() : reply;
			if (path.equals("/moved")) exchange.getResponseHeaders().add("Location", "http://127.0.0.1/target");
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(path.equals("/moved") ? 302 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		own.start();
		return "http://127.0.0.1:" + own.getAddress().getPort();
	}

	private static String curl(String url, String post) throws Exception {
		String[] data = new String[1];
		newCurl task = new newCurl(new newCurl.CurlListener() {
			public void onSuccess(String result) {
				data[0] = result;
			}
			public void onError(String message) {
			}
		}, url, post, null);
		// The listener may run only after the background part ends, so await idles the main looper
		// until a result is stored; an onError leaves data[0] null and ends in a timeout.
		task.execute().get(5, TimeUnit.SECONDS);
		await(() -> data[0] != null);
		return data[0];
	}

	@Test
	public void showKeepsToTheSkipAndMaxCounts() throws Exception {
		// Max 2, skip 1: tap one shows an ad, tap two is skipped, tap three shows the second, tap
		// four is skipped, and later taps are over the max.
		launchWith(2, 1);
		click(R.id.next);
		await(() -> shown().size() == 1);
		tapAd(shown().get(0), 1);
		assertFalse(shown().get(0).isShowing());

		click(R.id.next); // skipped
		// A sleep, not await, as the check is that no ad appears; 300 ms leaves time for a request
		// to come back.
		Thread.sleep(300);
		assertEquals(1, shown().size());
		click(R.id.next);
		await(() -> shown().size() == 2);
		click(R.id.next); // skipped
		click(R.id.next); // over the max count
		Thread.sleep(300);
		click(R.id.next);
		Thread.sleep(300);
		click(R.id.next);
		assertEquals(2, shown().size());
	}

	/** Nothing in the app rotates: the library's own caller, here a plain screen, calls it. */
	@Test
	public void rotationAsksAgainOrReshowsTheOpenAdUncounted() throws Exception {
		ads = new AdServer(1, 0);
		Ads.SERVER = ads.address();
		Ads house = new Ads(Robolectric.buildActivity(Activity.class).setup().get());
		await(() -> ads.orientations().size() == 1);
		for (int i = 0; i < 3; i++) { // its reply and image too, so that no other request overlaps
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// orientations lists what each request sent, in order; after this turn it should read "0"
		// then "1".
		RuntimeEnvironment.setQualifiers("+land");
		house.onChangeOrientation(); // no ad open: a new one is asked for
		await(() -> ads.orientations().equals(List.of("0", "1")));
		house.show();
		await(() -> shown().size() == 1);

		RuntimeEnvironment.setQualifiers("+port");
		house.onChangeOrientation(); // the open ad closes and, its show uncounted, beats the max count of 1
		await(() -> shown().size() == 2 && shown().get(1).isShowing());
		assertFalse(shown().get(0).isShowing());
		assertEquals(List.of("0", "1", "0"), ads.orientations());
		// Both the first show and the reshow after the turn reach the server as views of the same
		// ad.
		await(() -> ads.views(AdServer.AD_ID) == 2);
	}

	@Test
	public void viewAndClickReachTheServer() throws Exception {
		launchWith(0, 0);
		click(R.id.next);
		await(() -> shown().size() == 1);
		await(() -> ads.views(AdServer.AD_ID) == 1);
		tapAd(shown().get(0), 0);
		await(() -> ads.clicks(AdServer.AD_ID) == 1);
		// Tapping the image starts an activity for the ad's target address.
		assertEquals(AdServer.TARGET, shadowOf(start).getNextStartedActivity().getDataString());
		assertFalse(shown().get(0).isShowing());
	}

	@Test
	public void replyOfOtherThanFiveFieldsIsIgnored() throws Exception {
		AtomicInteger asked = new AtomicInteger();
		// Three fields, so the reply is dropped; asked counts one request at launch and another
		// after the first tap.
		Ads.SERVER = ownServer("1,http://127.0.0.1/ad.png,https://example.com", asked) + "/ajax/ads.php";
		launch("bmw");
		await(() -> asked.get() == 1);
		click(R.id.next);
		await(() -> asked.get() == 2);
		Thread.sleep(300);
		click(R.id.next);
		assertTrue(shown().isEmpty());
	}

	@Test
	public void replyWithSpacesAndALineEndStillShowsTheAd() throws Exception {
		ads = new AdServer(0, 0); // for the image
		// The image is served by the ad server, with the path of its address swapped for /ad.png.
		String image = ads.address().replace("/ajax/ads.php", "/ad.png");
		Ads.SERVER = ownServer(AdServer.AD_ID + "," + image + "," + AdServer.TARGET + ", 0 ,0\n", new AtomicInteger()) + "/ajax/ads.php";
		launch("bmw");
		click(R.id.next);
		await(() -> shown().size() == 1);
	}

	@Test
	public void newCurlPostsGetsAndGivesTheRedirectTarget() throws Exception {
		String server = ownServer("", new AtomicInteger());
		assertEquals("POST a=1&b=2null", curl(server + "/echo", "a=1&b=2"));
		assertEquals("GET q=3", curl(server + "/echo?q=3", null));
		// For the 302, the result is the Location target rather than a body.
		assertEquals("http://127.0.0.1/target", curl(server + "/moved", null));
	}
}
