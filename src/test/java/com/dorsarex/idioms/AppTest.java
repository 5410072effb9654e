/*
 * Base of the Robolectric tests. Before each test it puts the static app state back, and it offers
 * helpers that start the list, open settings and build rows. The app loads data off the main
 * thread, so the helpers poll: waitFor sleeps and idles the main looper until a condition holds,
 * and startList returns only after the loading dialog has closed.
 */
package com.dorsarex.idioms;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens as their manifest joins them and does the host's part: idling the main
 * looper and waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void resetAppState() {
		AppState.currentDictionary = Phrasebook.ENG_IDIOMS;
		AppState.currentLanguage = AppState.DEFAULT_LANGUAGE;
		AppState.dataReady = false;
		Prefs.currentSelection = -1;
		Prefs.showTranslation = true;
		Prefs.ttsEngineOnline = true;
		Prefs.widgetAction = 0;
		Prefs.widgetIntervalMinutes = 15;
		Prefs.widgetBackground = 1;
		InAppProduct.PURCHASE_ADFREE.defaultEnabled = false;
		AppConfig.edition = AppConfig.Edition.MARKET;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles the main looper until the condition holds, while the app's threads work.
	 */
	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Tries at most 1000 times, 10 ms each, about ten seconds, before the final assert fails.
		// The sleep lets background threads run, and idle then delivers what they posted to the
		// main looper.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); ++i) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Waits until the latest loading dialog has gone.
	 */
	static void waitForLoad() throws InterruptedException {
		// Takes the last ProgressDialog shown, which belongs to the newest load. At least one must
		// have been shown; otherwise loading stays null and the check throws NullPointerException.
		ProgressDialog progress = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				progress = (ProgressDialog) dialog;
			}
		}
		final ProgressDialog loading = progress;
		waitFor(() -> !loading.isShowing());
	}

	/**
	 * Starts the launcher activity with the saved state of an earlier run and waits for its list.
	 */
	static ActivityController<ActivityIdiomsList> startList() throws InterruptedException {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup drives the activity through create, start, resume and becoming visible, so its
		// load has begun before the wait.
		ActivityController<ActivityIdiomsList> controller = Robolectric.buildActivity(ActivityIdiomsList.class, launch).setup();
		waitForLoad();
		return controller;
	}

	static ListView listView(ActivityIdiomsList activity) {
		return activity.findViewById(R.id.list_view);
	}

	/**
	 * The row the list shows at the position.
	 */
	static View row(ActivityIdiomsList activity, int position) {
		ListView list = listView(activity);
		// Builds a new view from the adapter instead of reading a shown child. This works for rows
		// off screen and reflects the adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Starts the settings screen as the list's settings action does.
	 */
	static ActivityController<ActivitySettings> openSettings(ActivityIdiomsList list) {
		// Robolectric does not start activities by itself, so the intent the menu action started
		// is taken and used to build the settings activity.
		shadowOf(list).getOptionsMenu().performIdentifierAction(R.id.action_settings, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(ActivitySettings.class, intent).setup();
	}
}
