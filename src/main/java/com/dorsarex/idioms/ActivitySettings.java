/*
 * Hosts the settings pages as fragments in fragmentFrame, in a single-pane layout or a two-pane
 * layout that is detected by whether a fragmentList view exists. FragmentListSettings reports a
 * choice through onSettingSelected. activePage indexes SettingsLayouts.getSettings(), and each
 * entry's position picks the fragment. activePage survives recreation so the title and list
 * selection can be restored, and SELECT_BOOK_EXTRA opens the source-language page directly.
 */
package com.dorsarex.idioms;

import android.app.Fragment;
import android.os.Bundle;

public class ActivitySettings extends InAppPurchaseActivity implements FragmentListSettings.OnSettingSelectedListener {
	public static final String SELECT_BOOK_EXTRA = "select_book";

	private final String ACTIVE_PAGE_KEY = "ACTIVE_PAGE";

	/**
	 * -1 means no page is chosen and the title reads "settings".
	 */
	private int activePage = -1;

	/**
	 * Reloads purchases only when the visible fragment is the purchase page.
	 */
	protected void onProductEnabled() {
		Fragment content = getFragmentManager().findFragmentById(R.id.fragmentFrame);
		if (content instanceof PurchaseFragment) {
			((PurchaseFragment)content).loadPurchases();
		}
	}

	/**
	 * Positions 1 to 5 map to the five pages. The title is set only in single-pane mode, and each
	 * page goes on the back stack so Back returns to the previous one.
	 */
	private void showFragment(int page) {
		Fragment fragment = null;
		if (page == 1) {
			fragment = new SourceLanguageFragment();
		} else if (page == 2) {
			fragment = new TargetLanguageFragment();
		} else if (page == 3) {
			fragment = new PurchaseFragment();
			((PurchaseFragment)fragment).setListener(this);
		} else if (page == 4) {
			fragment = new WidgetSettingsFragment();
		} else if (page == 5) {
			fragment = new AboutFragment();
		}

		if (findViewById(R.id.fragmentList) == null) {
			updateTitle();
		}

		getFragmentManager().beginTransaction().replace(R.id.fragmentFrame, fragment).addToBackStack(null).commit();
	}

	private void updateTitle() {
		if (activePage == -1) {
			getActionBar().setTitle(R.string.settings);
		} else {
			getActionBar().setTitle(SettingsLayouts.getSettings().get(activePage).titleResId);
		}
	}

	@Override
	public void onSettingSelected(int id) {
		activePage = id;
		showFragment(SettingsLayouts.getSettings().get(activePage).position);
	}

	@Override
	public void onBackPressed() {
		// The two-pane layout, or a single-pane page whose position is 1, closes the activity
		// outright. Otherwise Back resets the title to the list and pops the back stack.
		if (findViewById(R.id.fragmentList) != null || (activePage != -1 && SettingsLayouts.getSettings().get(activePage).position == 1)) {
			finish();
		} else {
			activePage = -1;
			updateTitle();

			super.onBackPressed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(ACTIVE_PAGE_KEY, activePage);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		// On a fresh start in single-pane mode, it shows either the list or, with the extra, the
		// source-language page titled from entry 0. The two-pane layout opens on the
		// target-language page. After recreation the fragments already exist, so only the title
		// and the list selection are restored.
		if (savedInstanceState == null) {
			if (findViewById(R.id.fragmentList) == null) {
				Bundle extras = getIntent().getExtras();
				if (extras != null && extras.getBoolean(SELECT_BOOK_EXTRA)) {
					getActionBar().setTitle(SettingsLayouts.getSettings().get(0).titleResId);
					getFragmentManager().beginTransaction().add(R.id.fragmentFrame, new SourceLanguageFragment()).commit();
				} else {
					getFragmentManager().beginTransaction().add(R.id.fragmentFrame, new FragmentListSettings()).commit();
				}
			} else {
				getFragmentManager().beginTransaction().add(R.id.fragmentFrame, new TargetLanguageFragment()).commit();
			}
		} else {
			activePage = savedInstanceState.getInt(ACTIVE_PAGE_KEY);

			if (findViewById(R.id.fragmentList) == null) {
				updateTitle();
			}

			FragmentListSettings fragmentListSettings = (FragmentListSettings)getFragmentManager().findFragmentById(R.id.fragmentList);
			if (fragmentListSettings != null && activePage != -1) {
				fragmentListSettings.setSelection(activePage);
			}
		}
	}
}
