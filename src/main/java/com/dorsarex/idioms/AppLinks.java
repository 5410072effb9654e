/*
 * Opens links by starting a view intent for a URL built from string resources: either the company
 * site or a store search for the publisher named in the company string.
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppLinks {
	/**
	 * The system picks the app that handles the URL. If no app can handle it, startActivity
	 * throws.
	 */
	private static void view(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openCompanyWebsite(Activity activity) {
		view(activity, activity.getString(R.string.company_url));
	}

	/**
	 * The store's search for the company's apps.
	 */
	public static void openAdAppsSearch(Activity activity) {
		view(activity, "market://search?q=pub:" + activity.getString(R.string.company));
	}
}
