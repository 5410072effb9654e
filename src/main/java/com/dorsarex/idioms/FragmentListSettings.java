/*
 * Shows the list of settings in a ListFragment and passes row taps to the host activity. onAttach
 * stores the activity as the selection listener. onActivityCreated builds one SettingItem per
 * entry of SettingsLayouts.getSettings() and wraps them in an adapter whose rows are
 * ListItemSetting views. onStart turns on single-choice mode and checks the remembered row, but
 * only when the fragment is found under R.id.fragmentList. setSelection only records a position,
 * which takes effect at the next onStart.
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class FragmentListSettings extends ListFragment {

	public interface OnSettingSelectedListener {
		public void onSettingSelected(int position);
	}

	public class SettingItem {
		public String title;

		public String description = "";
	}

	/**
	 * Taken from the host activity in onAttach; onListItemClick calls it on every row tap.
	 */
	OnSettingSelectedListener listener;

	/**
	 * Row that onStart checks; it stays 0 until setSelection changes it.
	 */
	private int selectedPosition = 0;

	/**
	 * The adapter works over a fixed array and uses positions as ids. Rows reuse convertView, so
	 * list_item_setting is inflated only when no recycled view is offered, and every row is then
	 * rebound.
	 */
	private BaseAdapter createAdapter(final SettingItem[] items) {
		BaseAdapter adapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return items.length;
			}

			@Override
			public Object getItem(int position) {
				return items[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					// The layout is inflated without attaching it to the parent, and the cast
					// below requires the layout's root to be a ListItemSetting.
					convertView = inflater.inflate(R.layout.list_item_setting, parent, false);
				}
				((ListItemSetting) convertView).setLabel(items[position]);
				return convertView;
			}
		};
		return adapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SettingItem[] settingItems = new SettingItem[SettingsLayouts.getSettings().size()];

		for (int i = 0; i < settingItems.length; i++) {
			settingItems[i] = new SettingItem();
			settingItems[i].title = getString(SettingsLayouts.getSettings().get(i).titleResId);
			// Only the source and target language rows get a description; every other row keeps
			// the empty default from SettingItem.
			if (SettingsLayouts.getSettings().get(i) == Setting.SETTING_SOURCE_LANGUAGE) {
				settingItems[i].description = getString(AppState.currentDictionary.appNameResId);
			} else if (SettingsLayouts.getSettings().get(i) == Setting.SETTING_TARGET_LANGUAGE) {
				// With translation turned off, the target row shows the no_translation text
				// instead of the current language's name.
				if (Prefs.showTranslation) {
					settingItems[i].description = Language.getLanguageName(getActivity(),
							AppState.currentLanguage);
				} else {
					settingItems[i].description = getString(R.string.no_translation);
				}
			}
		}
		BaseAdapter adapter = createAdapter(settingItems);
		setListAdapter(adapter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnSettingSelectedListener) activity;
		} catch (ClassCastException err) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnSettingsListSelectedListener");
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		listener.onSettingSelected(position);
		// Checking the row keeps the tapped item marked when single-choice mode is on.
		getListView().setItemChecked(position, true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Single-choice marking is applied only when the fragment manager finds this fragment
		// under R.id.fragmentList.
		if (getFragmentManager().findFragmentById(R.id.fragmentList) != null) {
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			getListView().setItemChecked(selectedPosition, true);
		}
	}

	/**
	 * This overrides ListFragment.setSelection to store the position instead of scrolling; the
	 * check appears at the next onStart.
	 */
	@Override
	public void setSelection(int position) {
		selectedPosition = position;
	}
}
