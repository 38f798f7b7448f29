// Stand-in for Google Play billing, which can't be had here: only the call the Coins screen makes.
package com.android.vending.billing;

/**
 * Answers every purchase as unpaid; no key, setting or start passes it. Nothing here sets it to
 * paid: only a test's own code does.
 */
public class Billing {

	public interface Listener {
		void onPurchase(String sku, boolean paid);
	}

	private static boolean paid;

	public static void buy(String sku, Listener listener) {
		listener.onPurchase(sku, paid);
	}
}
