/*
 * Ties each settings row to a title string and a page number. The numbers start at 1 and follow
 * declaration order, so ordinal() + 1 equals position, for example SETTING_PURCHASE gives 2 + 1 =
 * 3.
 */
package com.dorsarex.idioms;

/**
 * The settings pages: the title of each and its page number in ActivitySettings.showFragment.
 */
public enum Setting {
	SETTING_SOURCE_LANGUAGE(R.string.strSelectBook, 1),
	SETTING_TARGET_LANGUAGE(R.string.trgLangCaption, 2),
	SETTING_PURCHASE(R.string.in_app_purchase, 3),
	SETTING_WIDGET(R.string.widget_settings, 4),
	SETTING_ABOUT(R.string.menu_about, 5);

	public int titleResId;
	public int position;

	Setting(int titleResId, int position) {
		this.titleResId = titleResId;
		this.position = position;
	}
}
