/*
 * Lists the shipped phrasebooks. Each ties its database file in assets to the language its phrases
 * are written in and to a title resource. IdiomDatabase opens the file by this name, and
 * SoundLoader puts the language's code into sound file names.
 */
package com.dorsarex.idioms;

public enum Phrasebook {
	ENG_IDIOMS("data_en.db", Language.LANG_ENGLISH, R.string.app_name_english_idioms),
	DEU_IDIOMS("data_de.db", Language.LANG_GERMAN, R.string.app_name_german_idioms);

	public String databaseName;
	public Language language;
	public int appNameResId;

	Phrasebook(String databaseName, Language language, int appNameResId) {
		this.databaseName = databaseName;
		this.language = language;
		this.appNameResId = appNameResId;
	}

	/**
	 * Exact, case-sensitive match on the file name. Returns null when nothing matches, so callers
	 * must check.
	 */
	public static Phrasebook fromDatabaseName(String databaseName) {
		for (Phrasebook book : values()) {
			if (book.databaseName.equals(databaseName)) {
				return book;
			}
		}
		return null;
	}
}
