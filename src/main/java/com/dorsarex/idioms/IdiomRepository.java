package com.dorsarex.idioms;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Assembles and holds idioms
 */

public class IdiomRepository {

    private final String logTag = "IdiomsData";
    /**
     * Volatile so that cancel() from another thread is seen by the loop in search(). search()
     * clears it on entry and after it aborts.
     */
    private volatile boolean cancelled = false;

    private Context      context;
    private Phrasebook sourceBook;
    private Language     targetLanguage;
    private boolean      showTranslation;

    private List<Idiom>    idioms = new ArrayList<>();

    /**
     * Loads all idioms on the calling thread. LoadTask calls this from doInBackground. The
     * showTranslation snapshot lets updateLanguages detect a later change to the preference.
     */
    public IdiomRepository(Context context, Phrasebook sourceBook, Language targetLanguage) {
        this.context        = context;
        this.sourceBook     = sourceBook;
        this.targetLanguage = targetLanguage;
        this.showTranslation = Prefs.showTranslation;
        loadIdioms();
    }


    /***
     * loads idioms from db
     */
    private void loadIdioms() {
        // Clearing first makes a reload replace the list instead of appending to it. If entries
        // come back null, the list stays empty.
        idioms.clear();

        IdiomDatabase database = new IdiomDatabase(context);
        database.open();

        // -1 is the Prefs default, meaning no selection has been stored yet. Only then is the
        // device language adopted as target, and only if it is in availableLanguages.
        if (Prefs.currentSelection == -1) {
            // detect / set default values

            Language deviceLanguage = Language.fromCode(Locale.getDefault().getLanguage());

            // 1 is the device language available?
            boolean available = false;
            for (Language language: AppState.availableLanguages) {
                if (language == deviceLanguage) {
                    available = true;
                    break;
                }
            }

            // 2 Default target lang
            if (available && AppState.currentLanguage != deviceLanguage) {
                AppState.currentLanguage = deviceLanguage;
                targetLanguage = deviceLanguage;
            }
        }

        database.loadSortOrder();

        List<String>  entries           = database.getEntries(sourceBook.language);
        if (entries == null) {
            database.close();
            return;
        }

        List<Integer> sourceSoundIdList = database.getSoundIds(sourceBook.language);
        List<String>  synomyms          = database.getSynonyms();
        List<String>  examples          = database.getExamples();

        boolean      languageFound = false;
        for (Language language: AppState.availableLanguages) {
            if (AppState.currentLanguage == language) {
                languageFound = true;
                break;
            }
        }

        // fall back to the default target language if it is not available or equals the source language
        if (!languageFound || AppState.currentDictionary.language == AppState.currentLanguage) {
            AppState.currentLanguage = AppState.DEFAULT_LANGUAGE;
            // Overwrites the field, so the target passed in by the caller is dropped for this
            // load.
            targetLanguage = AppState.currentLanguage;
        }

        List<String>  meanings          = database.getEntries(targetLanguage);
        List<Integer> meaningSoundIdList = database.getSoundIds(targetLanguage);

        // The entries list sets the count. Missing or shorter meaning or sound lists yield "" and
        // -1.
        // Synonyms and examples are indexed unchecked, so when non-null they must be at least as
        // long as entries.
        for (int t = 0; t < entries.size(); ++t) {
            Idiom idiom = new Idiom();
            idiom.position = t;
            idiom.word = entries.get(t);
            idiom.transliteration = (synomyms != null ? synomyms.get(t) : "");
            idiom.meaning = (meanings != null && t < meanings.size() ? meanings.get(t) : "");
            idiom.note = (examples != null ? examples.get(t) : "");
            idiom.sourceId = (sourceSoundIdList != null && t < sourceSoundIdList.size() ? sourceSoundIdList.get(t) : -1);
            idiom.targetId = (meaningSoundIdList != null && t < meaningSoundIdList.size() ? meaningSoundIdList.get(t) : -1);

            // Entries with neither meaning nor transliteration are dropped, so idiom.position can
            // skip values and differ from the list index.
            if (idiom.meaning.length() > 0 || idiom.transliteration.length() > 0) {
                // multiple meanings become bullet points, one per line
                String[] meaningLines = idiom.meaning.split("___");
                // For example "a___b" becomes "• a\n• b". A single meaning gets no bullet.
                if (meaningLines.length > 1) {
                    StringBuilder builder = new StringBuilder();
                    for (int n = 0; n < meaningLines.length; ++n) {
                        // 8226 is U+2022, the bullet character.
                        builder.append(Character.toChars( 8226 ));
                        builder.append(' ');
                        builder.append(meaningLines[n]);
                        if (n < (meaningLines.length - 1)) {
                            builder.append('\n');
                        }
                    }
                    idiom.meaning = builder.toString();
                }

                // add Idiom object
                idioms.add(idiom);
            }
        }

        database.close();
    }

    /***
     * returns the idioms matching the given text, or null if cancelled
     */
    public List<Idiom> search(String text) {

        // Reset so that a cancel left over from an earlier search does not abort this one. A
        // cancel arriving before this line is lost.
        cancelled = false;

        if (text.isEmpty()) {
            // Returns the repository's own list, not a copy.
            return idioms;
        }

        List<Idiom> results = new ArrayList<>();
        results.clear();

        // lowercase turkish I becomes special unicode character
        Locale sourceLocale = new Locale(AppState.currentDictionary.language.code);
        Locale targetLocale = new Locale(AppState.currentLanguage.code);

        // current text
        // search always lowercase because it's easier to do so with locale
        String szCurSearched   = text.toLowerCase (sourceLocale);
        // The query is lowercased once per locale, so each side is compared under the same case
        // rules as the column it is matched against.
        String szCurSearchedTT = text.toLowerCase (targetLocale);

        for (Idiom idiom: idioms) {
            String idiomWord     = idiom.word.toLowerCase (sourceLocale);
            String idiomMeaning = idiom.meaning.toLowerCase (targetLocale);

            // we search in phrase and translation
            if (idiomWord.contains(szCurSearched) ||
                    (Prefs.showTranslation && idiomMeaning.contains(szCurSearchedTT)))
            {
                results.add(idiom);
            }

            // Checked after every idiom. Null is passed on to the listener unchanged, so null
            // means cancelled, not "no matches".
            if (cancelled) {
                cancelled = false;
                return null;
            }

        }

        return results;
    }

    public synchronized void cancel() {
        cancelled = true;
    }


    /***
     * Update and reload with given languages
     * @param sourceBook    : source phrasebook
     * @param targetLanguage: target language
     * @return true if language has actually changed
     */
    public boolean updateLanguages(Phrasebook sourceBook, Language targetLanguage) {
        // Skips the reload only when the book, the target and the showTranslation snapshot all
        // still match.
        if (sourceBook == this.sourceBook && targetLanguage == this.targetLanguage
                && showTranslation == Prefs.showTranslation) {
            return false;
        }

        if (this.sourceBook != sourceBook) {
            // 0 rather than -1, so loadIdioms skips the device-language default.
            Prefs.currentSelection = 0; // we want to start over
            this.sourceBook = sourceBook;
        }

        this.targetLanguage    = targetLanguage;
        this.showTranslation = Prefs.showTranslation;

        loadIdioms();
        return true;
    }

    public Idiom randomIdiom() {
        if (idioms.size() > 0) {
            // Math.random() is in [0,1), so n lies in 0..size-1.
            int n = (int)(Math.random() * idioms.size());
            return idioms.get(n);
        }

        // Callers must handle null when no idioms are loaded.
        Log.e(logTag, "getWidgetData: empty list");
        return null;
    }

}
