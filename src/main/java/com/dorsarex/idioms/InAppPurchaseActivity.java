/*
 * Base activity that runs a billing checkout for its lifetime. onCreate starts the checkout and
 * loads the owned in-app purchases, accept starts a purchase flow, onActivityResult passes the
 * purchase screen's result back, and onDestroy stops the checkout. Each purchased or just-bought
 * product is looked up by id and its defaultEnabled flag is set. AdsActivity reads that flag, and
 * subclasses are told through onProductEnabled.
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

/**
 * Buys in-app products through the billing library and marks the bought and owned ones as
 * enabled.
 */
public class InAppPurchaseActivity extends Activity implements StringCallback {
	private ActivityCheckout checkout = null;

	/**
	 * Called after a product became enabled.
	 */
	protected void onProductEnabled() {
	}

	/**
	 * Ids with no matching product are ignored. The flag is set again from the inventory on every
	 * onCreate.
	 */
	private void enableProduct(String productId) {
		InAppProduct product = InAppProduct.fromProductId(productId);
		if (product != null) {
			product.defaultEnabled = true;
			onProductEnabled();
		}
	}

	/**
	 * Takes the id of the product to buy. This must be called after onCreate, because checkout is
	 * null before it. Only a successful purchase enables the product; failures fall to the empty
	 * listener.
	 */
	@Override
	public void accept(String productId) {
		checkout.startPurchaseFlow(ProductTypes.IN_APP, productId, null, new EmptyRequestListener<Purchase>() {
			@Override
			public void onSuccess(Purchase purchase) {
				enableProduct(purchase.sku);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		checkout = Checkout.forActivity(this, IdiomApplication.from(this).getLicenseChecker());
		checkout.start();
		checkout.loadInventory(Inventory.Request.create().loadPurchases(ProductTypes.IN_APP), new Inventory.Callback() {
			@Override
			public void onLoaded(Inventory.Products products) {
				// Only purchases in the PURCHASED state enable a product; purchases in any other
				// state are skipped.
				for (Purchase purchase : products.get(ProductTypes.IN_APP).getPurchases()) {
					if (purchase.state == Purchase.State.PURCHASED) {
						enableProduct(purchase.sku);
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The checkout must get the purchase screen's result here, or the purchase flow's listener
		// is not called.
		checkout.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Stops the checkout before the activity goes away, so its pending requests end with it.
		checkout.stop();
		super.onDestroy();
	}
}
