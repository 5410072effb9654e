/*
 * Opens one phrasebook's SQLite file read-only and returns its columns as lists aligned by row, so
 * element i of every list belongs to the same row. Calls must go open, then loadSortOrder, then
 * the getters. Before open every getter returns null, and before loadSortOrder the lists are
 * empty. open also publishes into AppState which languages the book holds, and close releases the
 * handle.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the current phrasebook (table idioms) from its database in assets.
 */
public class IdiomDatabase {
	private static final String TABLE = "idioms";

	private Context context;
	private SQLiteDatabase database = null;
	/**
	 * Holds the column names of the idioms table, filled by open. A language, sound or text list
	 * exists only if its column name is in this set.
	 */
	private Set<String> columns = new HashSet<>();
	/**
	 * Holds the row ids in display order. Every list the getters build follows this order.
	 */
	private List<Long> sortOrder = new ArrayList<>();

	public IdiomDatabase(Context context) {
		this.context = context;
	}

	/**
	 * Copies the book out of assets on first use, opens it read-only and sets
	 * AppState.availableLanguages to the languages it has a column for.
	 */
	public void open() {
		String name = AppState.currentDictionary.databaseName;
		// An existing copy is used as it is; only a missing file is copied out of assets.
		File file = context.getDatabasePath(name);
		if (!file.exists()) {
			try {
				copyAsset(context, name, file);
			} catch (IOException e) {
				// Wraps an I/O failure in an unchecked exception, so open declares no exception.
				throw new RuntimeException(e);
			}
		}

		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);

		try (Cursor cursor = database.rawQuery("PRAGMA table_info(" + TABLE + ")", null)) {
			while (cursor.moveToNext()) {
				columns.add(cursor.getString(cursor.getColumnIndex("name")));
			}
		}

		List<Language> languages = new ArrayList<>();
		// Walks the enum, so the list follows Language declaration order, not the table's column
		// order. For example, the tests' English book gives Arabic, English, French, German,
		// Spanish.
		for (Language language : Language.values()) {
			if (columns.contains(language.code)) {
				languages.add(language);
			}
		}
		// The list is replaced rather than added to, so languages of a book opened earlier do not
		// linger.
		AppState.availableLanguages = languages;
	}

	/**
	 * Copies a file out of assets; a partly written copy is removed.
	 */
	static void copyAsset(Context context, String assetName, File target) throws IOException {
		// Creates the target folder if it is missing. The mkdirs result is not checked, so a
		// failure surfaces as the stream's IOException.
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			for (int count; (count = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			// Removes the half-written file so that the exists checks in open and
			// SoundLoader.loadSound do not take it as complete on the next try.
			target.delete();
			throw e;
		}
	}

	public void loadSortOrder() {
		sortOrder.clear();
		// Orders rows by the sort column, with rowid breaking ties, so rows with an equal sort
		// value keep a fixed order.
		try (Cursor cursor = database.rawQuery("SELECT rowid FROM " + TABLE + " ORDER BY sort, rowid", null)) {
			while (cursor.moveToNext()) {
				sortOrder.add(cursor.getLong(0));
			}
		}
	}

	/**
	 * The column's values in sort order, null for NULL; null when the table has no such column.
	 */
	private List<String> readColumn(String column) {
		if (!columns.contains(column)) {
			return null;
		}

		// Reads the column in table order, keyed by rowid, and then rearranges it by sortOrder, so
		// this column lines up with every other list.
		Map<Long, String> values = new HashMap<>();
		// The double quotes make the column name an SQL identifier, such as snd_en.
		try (Cursor cursor = database.rawQuery("SELECT rowid, \"" + column + "\" FROM " + TABLE, null)) {
			while (cursor.moveToNext()) {
				values.put(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1));
			}
		}

		List<String> result = new ArrayList<>();
		for (Long rowId : sortOrder) {
			result.add(values.get(rowId));
		}
		return result;
	}

	/**
	 * Works like readColumn, but NULL cells become empty strings, so text lists never hold null.
	 * The list is changed in place, which works because readColumn builds a new ArrayList.
	 */
	private List<String> readTexts(String column) {
		List<String> values = readColumn(column);
		if (values != null) {
			for (int i = 0; i < values.size(); ++i) {
				if (values.get(i) == null) {
					values.set(i, "");
				}
			}
		}
		return values;
	}

	public List<String> getEntries(Language language) {
		return readTexts(language.code);
	}

	public List<Integer> getSoundIds(Language language) {
		// Sound ids are stored in a column named snd_ plus the language code, for example snd_en.
		// A missing column gives null rather than a list of -1 values.
		List<String> values = readColumn("snd_" + language.code);
		if (values == null) {
			return null;
		}

		List<Integer> soundIds = new ArrayList<>();
		for (String value : values) {
			// -1 marks a row without sound. A cell that is not an integer makes parseInt throw
			// NumberFormatException. The tests' English book gives 0, -1, -1, 1, -1, -1, -1, 2.
			soundIds.add(value == null ? -1 : Integer.parseInt(value));
		}
		return soundIds;
	}

	public List<String> getSynonyms() {
		return readTexts("synonym");
	}

	public List<String> getExamples() {
		return readTexts("example");
	}

	/**
	 * Nulling the field makes a second call do nothing.
	 */
	public void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
