/*
 * Labels each of the three pack buttons with its coin count and keeps that count in the button's
 * tag, so one click handler serves them all. A click asks Billing for the product "coins_" plus
 * the count. When paid, the count is added to the "Scores" preference and the label is reread;
 * otherwise a toast says it was not paid.
 */
package com.zallario.carbrands;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.Billing;

/** Shows the coins and sells coin packs; a paid pack's coins are added to "Scores". */
public class Coins extends Activity implements OnClickListener {

	/** Pack buttons and the coins each pack gives. */
	private static final int[][] PACKS = { { R.id.bronze, 100 }, { R.id.silver, 300 }, { R.id.gold, 1000 } };

	private TextView coins;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coins);
		coins = (TextView) findViewById(R.id.coins);
		for (int[] pack : PACKS) {
			Button button = (Button) findViewById(pack[0]);
			button.setText(getString(R.string.coins_pack, pack[1]));
			button.setTag(pack[1]);
			button.setOnClickListener(this);
		}
		showCoins();
	}

	private void showCoins() {
		coins.setText(String.valueOf(C.getDefaultsInt("Scores", this)));
	}

	public void onClick(View v) {
		// The tag set in onCreate gives the product id: for example, silver's 300 gives coins_300.
		final int amount = (Integer) v.getTag();
		Billing.buy("coins_" + amount, new Billing.Listener() {
			public void onPurchase(String sku, boolean paid) {
				if (paid) {
					C.setDefaultsInt("Scores", C.getDefaultsInt("Scores", Coins.this) + amount, Coins.this);
					showCoins();
				} else {
					Toast.makeText(Coins.this, R.string.not_paid, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
