/*
 * Keeps user settings in static fields and mirrors them to SharedPreferences. load copies the
 * stored values into these fields and into AppState's current phrasebook and language. save writes
 * them all back at once, so callers change a field and then call save, which rewrites the whole
 * set and not just the changed key.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    // preferences
    public static final String PREFS_NAME = "preferences";

    // current data selection
    public static final String KEY_SRC_BOOK = "SRC_BOOK";
    public static final String KEY_TRG_LANG = "TRG_LANG";
    public static final String KEY_CUR_SEL  = "CUR_SEL";
    public static final String KEY_TTS_ENGINE_ONLINE = "TTS_ENGINE_ONLINE";
    public static final String KEY_WIDGET_ACTION    = "WIDGET_ACTION";
    public static final String KEY_WIDGET_INTERVAL  = "WIDGET_INTERVAL";
    public static final String KEY_WIDGET_BACKGROUND = "WIDGET_BACKGROUND";
    public static final String KEY_SHOW_TRANSLATION = "SHOW_TRANSLATION";

    // font size
    public static final String KEY_WIDGET_FONTSIZE = "WIDGET_FONTSIZE";

    // package version
    public static final String KEY_PKG_VERSION = "PKG_VERSION";


    // linked to phrasebook
    public static int currentSelection = -1;

    // persistent
    public static int widgetIntervalMinutes = 15;
    /**
     * Used directly as the background spinner position: 0 is solid, 1 is transparent.
     */
    public static int widgetBackground      = 1;    // transparent
    /**
     * Used directly as the tap-action spinner position: 0 says the text, 1 moves to the next
     * phrase.
     */
    public static int widgetAction          = 0;    // tap widget
    /**
     * -1 holds only until load, which puts the widget_text_size dimension in its place when no
     * value is stored.
     */
    public static float widgetFontSize      = -1;   // font size
    public static boolean ttsEngineOnline   = true; // use online TTS engine?
    public static boolean showTranslation   = true; // show translation?

    public static void save(SharedPreferences settings) {
        SharedPreferences.Editor editor = settings.edit();

        // Reads AppState.currentDictionary and currentLanguage, so both must be set before save is
        // called.
        editor.putString(KEY_SRC_BOOK, AppState.currentDictionary.databaseName);
        editor.putString(Prefs.KEY_TRG_LANG, AppState.currentLanguage.code);
        editor.putInt   (Prefs.KEY_CUR_SEL,  Prefs.currentSelection);
        editor.putBoolean(KEY_TTS_ENGINE_ONLINE, Prefs.ttsEngineOnline);
        editor.putInt   (KEY_WIDGET_ACTION, Prefs.widgetAction);
        editor.putInt   (KEY_WIDGET_INTERVAL, Prefs.widgetIntervalMinutes);
        editor.putInt   (KEY_WIDGET_BACKGROUND, Prefs.widgetBackground);
        editor.putFloat (KEY_WIDGET_FONTSIZE, Prefs.widgetFontSize);
        editor.putBoolean(KEY_SHOW_TRANSLATION, Prefs.showTranslation);

        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static void load(SharedPreferences appPrefs, Context context) {

        Phrasebook book = Phrasebook.fromDatabaseName(
                appPrefs.getString(KEY_SRC_BOOK, "")
        );

        // When the lookup gives null, the current phrasebook is kept.
        if (book != null) {
            AppState.currentDictionary = book;
        }

        AppState.currentLanguage   = Language.fromCode      (appPrefs.getString(KEY_TRG_LANG, AppState.DEFAULT_LANGUAGE.code));
        // Apart from font size, each default below is the field's present value, so a missing key
        // leaves that in-memory setting unchanged.
        Prefs.currentSelection     = appPrefs.getInt        (KEY_CUR_SEL, Prefs.currentSelection);

        Prefs.ttsEngineOnline      = appPrefs.getBoolean    (KEY_TTS_ENGINE_ONLINE, Prefs.ttsEngineOnline);
        Prefs.widgetAction         = appPrefs.getInt        (KEY_WIDGET_ACTION, Prefs.widgetAction);
        Prefs.widgetIntervalMinutes= appPrefs.getInt        (KEY_WIDGET_INTERVAL, Prefs.widgetIntervalMinutes);
        Prefs.widgetBackground     = appPrefs.getInt        (KEY_WIDGET_BACKGROUND, Prefs.widgetBackground);

        // font size, get default dimension unless set
        Prefs.widgetFontSize       = appPrefs.getFloat     (KEY_WIDGET_FONTSIZE, context.getResources().getDimension(R.dimen.widget_text_size));
        Prefs.showTranslation      = appPrefs.getBoolean   (KEY_SHOW_TRANSLATION, Prefs.showTranslation);

    }

}
