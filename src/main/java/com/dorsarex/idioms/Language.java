/*
 * Lists the languages the app handles, each with a language code, a string resource for its name
 * and, for some, a resource for an app name. fromCode maps a code back to a constant and falls
 * back to LANG_NEUTRAL. getLanguageName prefers the platform's display name and reads the bundled
 * resource only when Locale cannot name the code.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public enum Language {
	/**
	 * The empty code and zero resource id mark the fallback constant. The zero nameResId keeps
	 * getLanguageName from reading a resource for it.
	 */
	LANG_NEUTRAL("", 0),
	LANG_ALBANIAN("sq", R.string.LANG_ALBANIAN),
	LANG_ARABIC("ar", R.string.LANG_ARABIC),
	LANG_ARMENIAN("hy", R.string.LANG_ARMENIAN),
	LANG_BOSNIAN("bs", R.string.LANG_BOSNIAN),
	LANG_BULGARIAN("bg", R.string.LANG_BULGARIAN),
	LANG_CHINESE("zh", R.string.LANG_CHINESE),
	LANG_CROATIAN("hr", R.string.LANG_CROATIAN),
	LANG_CZECH("cs", R.string.LANG_CZECH),
	LANG_DUTCH("nl", R.string.LANG_DUTCH),
	LANG_ENGLISH("en", R.string.LANG_ENGLISH, R.string.app_name_english_idioms),
	LANG_ESTONIAN("et", R.string.LANG_ESTONIAN),
	LANG_FARSI("fa", R.string.LANG_FARSI),
	LANG_FRENCH("fr", R.string.LANG_FRENCH),
	LANG_GERMAN("de", R.string.LANG_GERMAN, R.string.app_name_german_idioms),
	LANG_GREEK("el", R.string.LANG_GREEK),
	LANG_HINDI("hi", R.string.LANG_HINDI),
	LANG_HUNGARIAN("hu", R.string.LANG_HUNGARIAN),
	LANG_INDONESIAN("id", R.string.LANG_INDONESIAN),
	LANG_ITALIAN("it", R.string.LANG_ITALIAN),
	LANG_JAPANESE("ja", R.string.LANG_JAPANESE),
	LANG_KOREAN("ko", R.string.LANG_KOREAN),
	LANG_LATVIAN("lv", R.string.LANG_LATVIAN),
	LANG_LITHUANIAN("lt", R.string.LANG_LITHUANIAN),
	LANG_POLISH("pl", R.string.LANG_POLISH),
	LANG_PORTUGUESE("pt", R.string.LANG_PORTUGUESE),
	LANG_ROMANIAN("ro", R.string.LANG_ROMANIAN),
	LANG_RUSSIAN("ru", R.string.LANG_RUSSIAN),
	LANG_SERBIAN("sr", R.string.LANG_SERBIAN),
	LANG_SLOVAK("sk", R.string.LANG_SLOVAK),
	LANG_SPANISH("es", R.string.LANG_SPANISH),
	LANG_SWEDISH("sv", R.string.LANG_SWEDISH),
	LANG_TAGALOG("tl", R.string.LANG_TAGALOG),
	LANG_THAI("th", R.string.LANG_THAI),
	LANG_TURKISH("tr", R.string.LANG_TURKISH),
	LANG_UKRAINIAN("uk", R.string.LANG_UKRAINIAN);

	public String code;
	public int nameResId;
	/**
	 * Zero unless the three-argument constructor set it; only LANG_ENGLISH and LANG_GERMAN do.
	 */
	public int appNameResId;

	Language(String code, int nameResId) {
		this.code = code;
		this.nameResId = nameResId;
		this.appNameResId = 0;
	}

	Language(String code, int nameResId, int appNameResId) {
		this.code = code;
		this.nameResId = nameResId;
		this.appNameResId = appNameResId;
	}

	/**
	 * Never returns null: an unknown code, or a null one (equals(null) is false), gives
	 * LANG_NEUTRAL.
	 */
	public static Language fromCode(String languageCode) {
		for (Language language : values()) {
			if (language.code.equals(languageCode)) {
				return language;
			}
		}
		return Language.LANG_NEUTRAL;
	}

	public static String getLanguageName(Context context, Language language) {
		String languageName;
		try {
			// The name is in the device's default locale, so the same code can give different text
			// on different devices.
			languageName = new Locale(language.code).getDisplayLanguage();
		} catch (Resources.NotFoundException exception) {
			// The raw code then stands in for the name, and the check below swaps it for the
			// bundled resource when one exists.
			languageName = language.code;
		}
		// Locale returns the code itself when it has no display name for it, so that case means
		// the bundled resource is needed. LANG_NEUTRAL has none and keeps Locale's empty name.
		if (languageName.equalsIgnoreCase(language.code) && language.nameResId != 0) {
			return context.getString(language.nameResId);
		} else {
			return languageName;
		}
	}
}
