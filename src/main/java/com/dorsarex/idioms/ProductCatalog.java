/*
 * Gives the in-app products as a list the caller may change without affecting the enum's values.
 */
package com.dorsarex.idioms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductCatalog {
	/**
	 * A new list on each call, in declaration order.
	 */
	public static List<InAppProduct> getProducts() {
		return new ArrayList<>(Arrays.asList(InAppProduct.values()));
	}
}
