// Stand-in for Google Play billing, which can't be had here: only the call the Coins screen makes.
package com.android.vending.billing;

/**
 * Answers every purchase as unpaid. Only a test's own call to setPaid makes it answer paid; no key,
 * setting or start passes it.
 */
public class Billing {

	public interface Listener {
		void onPurchase(String sku, boolean paid);
	}

	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void buy(String sku, Listener listener) {
		listener.onPurchase(sku, paid);
	}
}
