/*
 * Binds one in-app product row: a label, a description and a purchase button. A product enabled by
 * default shows a check image with no click action. Any other product shows a cart icon that
 * passes the product id to the callback given to bind.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListItemPurchase extends RelativeLayout {

	private StringCallback listener;
	
	public ListItemPurchase(Context context) {
		super(context);
	}

	public ListItemPurchase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With a null callback, taps do nothing.
	 */
	private void notifyPurchase(String productId) {
		if (listener != null) {
			listener.accept(productId);
		}
	}

	public void bind(final InAppProduct product, StringCallback listener) {
		// This is replaced on every bind, so a reused row reports to the latest callback.
		this.listener = listener;
		
		TextView lblItem = (TextView) findViewById(R.id.lblItem);
		lblItem.setText(product.labelResId);
		
		TextView lblDescription = (TextView) findViewById(R.id.lblDescription);
		lblDescription.setText(product.descriptionResId);

		ImageButton ibPurchase = (ImageButton) findViewById(R.id.btnPurchase);
		
		ibPurchase.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		if (product.defaultEnabled) {
			ibPurchase.setImageResource(R.drawable.img_yes);
			ibPurchase.setOnClickListener(null);
		}
		else {
			ibPurchase.setImageResource(R.drawable.cart_icon);
			ibPurchase.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					notifyPurchase(product.productId);
				}
			});
		}
		ibPurchase.refreshDrawableState();
	}
}
