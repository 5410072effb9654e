/*
 * Robolectric tests of the settings screen: a list of five pages whose clicks swap page fragments
 * into R.id.fragmentFrame and set the action bar title. Each test first sets static state in
 * AppState, Prefs or InAppProduct, then builds a fresh ActivitySettings through open, because the
 * list descriptions and page widgets read that state when they are built. Page widgets write their
 * values to the shared preferences named Prefs.PREFS_NAME. The widget-related ones also broadcast
 * AppWidget.ACTION_UPDATE_WIDGET, which widgetNotified finds among the application's recorded
 * broadcasts.
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds and resumes a new activity. A page of -1 or less leaves it on the list; any other
	 * page clicks that list row, passing the page as both position and id, then idles so the
	 * fragment transaction has run before the caller looks for the page's views.
	 */
	private static ActivitySettings open(int page) {
		ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
		if (page >= 0) {
			((ListView) settings.findViewById(android.R.id.list)).performItemClick(null, page, page);
			idle();
		}
		return settings;
	}

	private static String description(ActivitySettings settings, int position) {
		// Reads the description straight from the adapter's SettingItem rather than from the row
		// view, so it shows what the list was built with.
		return ((FragmentListSettings.SettingItem) ((ListView) settings.findViewById(android.R.id.list)).getAdapter().getItem(position)).description;
	}

	private static View purchaseRow(ActivitySettings settings) {
		ListView products = settings.findViewById(R.id.listPurchase);
		// Builds the first product row anew with no recycled view, so a second call reflects the
		// product state at that moment; the purchase test relies on this after its click.
		return products.getAdapter().getView(0, null, products);
	}

	private SharedPreferences preferences() {
		return app.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private boolean widgetNotified() {
		// Scans every broadcast recorded since the last clearBroadcastIntents, so tests clear the
		// record before each change they check.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (AppWidget.ACTION_UPDATE_WIDGET.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Back as Android does it: Robolectric's Activity only finishes, Android first pops the
	 * fragment back stack.
	 */
	@Implements(Activity.class)
	public static class AndroidBack extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		@Override
		protected void onBackPressed() {
			// popBackStackImmediate returns false on an empty stack, and only then does back
			// finish the activity, which the last step of eachPageOpensAndBackReturns asserts.
			if (!activity.getFragmentManager().popBackStackImmediate()) {
				activity.finish();
			}
		}
	}

	@Test
	@Config(shadows = AndroidBack.class)
	public void eachPageOpensAndBackReturns() throws InterruptedException {
		ActivitySettings settings = openSettings(startList().get()).get();
		assertEquals("Settings", settings.getActionBar().getTitle());
		ListView pages = settings.findViewById(android.R.id.list);
		assertEquals(5, pages.getAdapter().getCount());
		assertEquals("German Idioms", description(settings, 0));
		assertEquals("English", description(settings, 1));

		// Indexed by page - 1 because page 0 is checked on its own after the loop; page 3, for
		// example, must show WidgetSettingsFragment titled "Widget".
		Class<?>[] fragments = {TargetLanguageFragment.class, PurchaseFragment.class, WidgetSettingsFragment.class, AboutFragment.class};
		String[] titles = {"Translation", "In-app purchase", "Widget", "About"};
		for (int page = 1; page < 5; ++page) {
			pages.performItemClick(null, page, page);
			idle();
			assertEquals(fragments[page - 1], settings.getFragmentManager().findFragmentById(R.id.fragmentFrame).getClass());
			assertEquals(titles[page - 1], settings.getActionBar().getTitle());

			// Under AndroidBack this pops the page off the back stack, so the list and its title
			// must come back before the next page is clicked.
			settings.onBackPressed();
			idle();
			assertEquals("Settings", settings.getActionBar().getTitle());
			assertTrue(settings.getFragmentManager().findFragmentById(R.id.fragmentFrame) instanceof FragmentListSettings);
		}

		// Unlike pages 1 to 4, back from page 0 is expected to finish the activity instead of
		// returning to the list.
		pages.performItemClick(null, 0, 0);
		idle();
		assertTrue(settings.getFragmentManager().findFragmentById(R.id.fragmentFrame) instanceof SourceLanguageFragment);
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void descriptionsFollowBookAndTarget() {
		// With Spanish as the current language, row 0 still names the English book while row 1
		// names the target, and row 2 has no description.
		AppState.currentLanguage = Language.LANG_SPANISH;
		ActivitySettings settings = open(-1);
		assertEquals("English Idioms", description(settings, 0));
		assertEquals("Spanish", description(settings, 1));
		assertEquals("", description(settings, 2));

		Prefs.showTranslation = false;
		// A new activity is needed because the first one's descriptions were fixed when it was
		// built.
		assertEquals("No translation", description(open(-1), 1));
	}

	@Test
	public void buyingGoesThroughBillingAndStaysUnpaidWithoutStore() throws InterruptedException {
		ActivitySettings settings = open(2);
		View row = purchaseRow(settings);
		assertEquals("Remove ads", ((TextView) row.findViewById(R.id.lblItem)).getText().toString());
		ImageButton cart = row.findViewById(R.id.btnPurchase);
		assertEquals(R.drawable.cart_icon, shadowOf(cart.getDrawable()).getCreatedFromResId());
		// Counts the existing bindings so the wait below sees only the bind that the click causes.
		int billingBinds = shadowOf(app).getBoundServiceConnections().size();

		cart.performClick();
		waitFor(() -> shadowOf(app).getBoundServiceConnections().size() > billingBinds);

		// Robolectric has no store to complete the purchase, so the product keeps its default and
		// the rebuilt row still shows the cart.
		assertFalse(InAppProduct.PURCHASE_ADFREE.defaultEnabled);
		assertEquals(R.drawable.cart_icon, shadowOf(((ImageButton) purchaseRow(settings).findViewById(R.id.btnPurchase)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void enabledProductShowsTickWithoutClick() {
		InAppProduct.PURCHASE_ADFREE.defaultEnabled = true;
		ImageButton tick = purchaseRow(open(2)).findViewById(R.id.btnPurchase);
		assertEquals(R.drawable.img_yes, shadowOf(tick.getDrawable()).getCreatedFromResId());
		// An enabled product gets the tick and no click listener, so it cannot be bought again.
		assertFalse(tick.hasOnClickListeners());
	}

	@Test
	public void widgetSettingsAreSavedAndSentToTheWidget() {
		// 60 minutes shows as spinner position 2, and after setSelection(3) 360 minutes is stored,
		// so the spinner maps positions to fixed minute values.
		Prefs.widgetIntervalMinutes = 60;
		Prefs.widgetBackground = 0;
		Prefs.widgetFontSize = 16;
		ActivitySettings settings = open(3);
		Switch tts = settings.findViewById(R.id.swNetworkTts);
		Spinner update = settings.findViewById(R.id.spinnerUpdate);
		assertTrue(tts.isChecked());
		assertEquals(2, update.getSelectedItemPosition());
		assertEquals(0, ((Spinner) settings.findViewById(R.id.spinnerBackground)).getSelectedItemPosition());
		assertEquals("16", ((EditText) settings.findViewById(R.id.editFontSize)).getText().toString());

		tts.performClick();
		// The default of true in getBoolean makes this pass only if the click wrote false.
		assertFalse(preferences().getBoolean(Prefs.KEY_TTS_ENGINE_ONLINE, true));

		shadowOf(app).clearBroadcastIntents();
		((Spinner) settings.findViewById(R.id.spinnerAction)).setSelection(1);
		idle();
		assertEquals(1, preferences().getInt(Prefs.KEY_WIDGET_ACTION, 0));
		// Changing the tap action is saved but not broadcast, unlike the interval, background and
		// font size below.
		assertFalse(widgetNotified());

		update.setSelection(3);
		idle();
		assertEquals(360, preferences().getInt(Prefs.KEY_WIDGET_INTERVAL, 0));
		assertTrue(widgetNotified());

		shadowOf(app).clearBroadcastIntents();
		((Spinner) settings.findViewById(R.id.spinnerBackground)).setSelection(1);
		idle();
		assertEquals(1, preferences().getInt(Prefs.KEY_WIDGET_BACKGROUND, 0));
		assertTrue(widgetNotified());

		shadowOf(app).clearBroadcastIntents();
		((EditText) settings.findViewById(R.id.editFontSize)).setText("24");
		// This is checked without idle, so the text change is handled at once; the value is stored
		// as a float.
		assertEquals(24f, preferences().getFloat(Prefs.KEY_WIDGET_FONTSIZE, 0), 0);
		assertTrue(widgetNotified());
	}

	@Test
	public void fontSizeIsSavedOnlyOverTen() {
		Prefs.widgetFontSize = 16;
		EditText fontSize = open(3).findViewById(R.id.editFontSize);
		// Neither 8 nor empty text changes the saved size, which stays at 16.
		fontSize.setText("8");
		fontSize.setText("");
		assertEquals(16f, Prefs.widgetFontSize, 0);
	}

	@Test
	public void aboutShowsVersionAndOpensLinks() {
		AppState.currentDictionary = Phrasebook.DEU_IDIOMS;
		ActivitySettings settings = open(4);
		// The app name is the current dictionary's name followed by the version.
		assertEquals("German Idioms v1.0", ((TextView) settings.findViewById(R.id.lblAppName)).getText().toString());
		assertTrue(((TextView) settings.findViewById(R.id.lblCopyright)).getText().toString().startsWith("Copyright (c) Dorsarex\n"));

		int[] links = {R.id.ivBrand, R.id.ivBanner, R.id.lblManual};
		String[] urls = {"https://www.dorsarex.com", "market://search?q=pub:Dorsarex", "https://www.dorsarex.com/manual/com.dorsarex.idioms"};
		for (int i = 0; i < links.length; ++i) {
			settings.findViewById(links[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees the one its
			// own click started.
			Intent view = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}
	}
}
