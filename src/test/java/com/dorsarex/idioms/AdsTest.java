/*
 * Robolectric tests of ads and the rating prompt through the real launcher list. Each start of the
 * list counts as one launch for the rating prompt, and its loading ProgressDialog is told apart
 * from the prompt. The rating preferences persist across the starts within one test, which is what
 * lets a test count to the fifth launch.
 */
package com.dorsarex.idioms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {
	/**
	 * Sends a connected Wi-Fi broadcast and idles the main looper so the list's receivers run
	 * before the assertions.
	 */
	private static void networkComesUp() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
		idle();
	}

	/**
	 * Starts the app and gives the rating prompt it shows, or null.
	 */
	private static AlertDialog launch() throws InterruptedException {
		// Counts the dialogs shown so far so that only this launch's dialogs are examined. Loading
		// ProgressDialogs are skipped, and the first other dialog is taken to be the rating
		// prompt.
		int before = ShadowDialog.getShownDialogs().size();
		startList();
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
			if (!(dialog instanceof ProgressDialog)) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void adFreeUserAsksForNoInterstitial() throws InterruptedException {
		ActivityIdiomsList list = startList().get();
		networkComesUp();
		assertNotNull(list.interstitialAd);

		// The flag is set after the first list started, so only the second start sees it. Its ad
		// field stays null because loadInterstitialAd returns before creating one.
		InAppProduct.PURCHASE_ADFREE.defaultEnabled = true;
		ActivityIdiomsList adFree = startList().get();
		networkComesUp();
		assertNull(adFree.interstitialAd);
	}

	@Test
	public void ratingPromptFromFifthLaunchUntilNoThanks() throws InterruptedException {
		// Launches one to four show no prompt and the fifth does. Later stores nothing, so the
		// sixth prompts again. No thanks on the sixth stops the prompt on the seventh.
		for (int i = 1; i < 5; ++i) {
			assertNull(launch());
		}
		AlertDialog prompt = launch();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.RateMsg), shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();

		launch().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(launch());
	}

	@Test
	public void rateNowOpensTheStorePageAndEndsThePrompts() throws InterruptedException {
		for (int i = 1; i < 5; ++i) {
			launch();
		}
		// Rate now on the fifth launch. The started intent must be the store page for the app's
		// package, and the stored flag silences the sixth launch.
		launch().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.dorsarex.idioms", store.getDataString());
		assertNull(launch());
	}
}
