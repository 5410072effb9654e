/*
 * Maps each in-app purchase to its label and description string resources, its store product id
 * and a default flag. It can look a constant up by product id and list every product id.
 */
package com.dorsarex.idioms;

import java.util.ArrayList;
import java.util.List;

public enum InAppProduct {
	PURCHASE_ADFREE(R.string.remove_ads, R.string.description_remove_ads, "adfree_version", false);

	public int labelResId;
	public int descriptionResId;
	public String productId;
	public boolean defaultEnabled;

	private InAppProduct(int labelResId, int descriptionResId, String productId, boolean defaultEnabled) {
		this.labelResId = labelResId;
		this.descriptionResId = descriptionResId;
		this.productId = productId;
		this.defaultEnabled = defaultEnabled;
	}

	/**
	 * Scans values() in declaration order and returns null for an unknown id, so callers must
	 * check the result. A null argument also gives null, because equals(null) is false.
	 */
	public static InAppProduct fromProductId(String productId) {
		for (InAppProduct inAppProduct : values()) {
			if (inAppProduct.productId.equals(productId)) {
				return inAppProduct;
			}
		}
		return null;
	}

	public static List<String> getProductIds() {
		List<String> productIds = new ArrayList<String>();
		for (InAppProduct inAppProduct : values()) {
			productIds.add(inAppProduct.productId);
		}
		return productIds;
	}
}
