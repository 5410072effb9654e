/*
 * Holds global selection state in static fields that the list, the settings screens and the
 * database code read and write. Because of this, a change made on one screen is seen everywhere
 * without being passed along.
 */
package com.dorsarex.idioms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App-wide selection: the open phrasebook, the target language and the languages the open book
 * holds.
 */
public class AppState {
	/**
	 * A language every shipped book has and that is no book's own language.
	 */
	public static final Language DEFAULT_LANGUAGE = Language.LANG_FRENCH;

	/**
	 * These are the start values; the tests' setup writes them back before each test because the
	 * fields outlive one test.
	 */
	public static Phrasebook currentDictionary = Phrasebook.ENG_IDIOMS;
	public static Language currentLanguage = DEFAULT_LANGUAGE;

	/**
	 * Set when settings changed the book or the target language, so the list reloads on return.
	 */
	public static boolean dataReady = false;

	/**
	 * Filled by IdiomDatabase.open() with the languages that the open book has a column for.
	 */
	public static List<Language> availableLanguages = new ArrayList<>();

	/**
	 * This is a fixed-size list: add or remove throws.
	 */
	public static final List<Language> rightToLeftLanguages = Arrays.asList(Language.LANG_ARABIC, Language.LANG_FARSI);
}
