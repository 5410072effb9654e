/*
 * Gives the settings rows in Setting declaration order, as a fixed-size list backed by the array
 * values() returns.
 */
package com.dorsarex.idioms;

import java.util.Arrays;
import java.util.List;

public class SettingsLayouts {
	/**
	 * The rows of the settings list, the source page first.
	 */
	public static List<Setting> getSettings() {
		return Arrays.asList(Setting.values());
	}
}
