package com.dorsarex.idioms;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lists the available languages except the source book's own, plus a "No translation" entry.
 */
public class TargetLanguageFragment extends Fragment {

    /**
     * creates the list of languages for changing the target language
     * we need to fill the locale list and sort it which means we need a temporary list and copy
     */
    private void setupTargetLanguageList() {

        // configure our own array after adding one extra string for "No translation"
        // "No translation" stays first, the languages after it are sorted
        String[] tmpNames = new String[AppState.availableLanguages.size()];

        // The array has one slot per available language. Skipping the source language frees
        // exactly one slot for "No translation", which assumes the source language appears once in
        // availableLanguages.
        int i = 1;
        for (Language language: AppState.availableLanguages) {
            if (AppState.currentDictionary.language != language && i < AppState.availableLanguages.size()) {
                tmpNames[i] = Language.getLanguageName(getActivity(), language);
                ++i;
            }
        }

        // add no translation option to the list
        String szNoTranslation = getString(R.string.no_translation);

        // note: a collator may ignore a leading space, so the option is placed first rather than
        // sorted there

        tmpNames[0] = String.format(Locale.US, " %s", szNoTranslation);

        // sort
        Arrays.sort(tmpNames, 1, tmpNames.length, new Comparator() {

            /***
             * compares 2 strings using the default locale collation
             */
            public int compareNames(String str1, String str2) {
                // Same default-locale collation as the source list.
                Collator collator = Collator.getInstance();
                collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
                return collator.compare(str1, str2);
            }

            @Override
            public int compare( Object o1, Object o2 ) {
                return compareNames((String)o1, (String)o2);
            }
        });

        // remove leading space
        tmpNames[0] = tmpNames[0].substring( 1 );

        // find current language and update checkbox to show it
        int defaultSelection = 0;

        // By now index 0 has lost its leading space, so "No translation" compares equal to
        // szNoTranslation.
        for (int n = 0; n < tmpNames.length; ++n) {
            // With translation off, "No translation" is preselected. Otherwise the row naming the
            // current language is.
            if ((!Prefs.showTranslation && tmpNames[n].equals(szNoTranslation))
                    || tmpNames[n].equals(Language.getLanguageName(getActivity(), AppState.currentLanguage))) {
                defaultSelection = n;
                break;
            }
        }

        // Final copy for use inside the click listener.
        final String [] names = tmpNames;

        ArrayAdapter<String> languageListAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice,
                names);


        ListView listView = (ListView)getView().findViewById(R.id.listTargetLanguage);
        listView.setAdapter(languageListAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(defaultSelection, true);
        listView.smoothScrollToPosition(defaultSelection);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Translation mode off?
                if (names[position].equals(szNoTranslation)) {
                    Prefs.showTranslation = false;
                    // Set unconditionally, even if translation was already off.
                    AppState.dataReady = true;
                    getActivity().finish();
                    return;
                }

                Prefs.showTranslation = true;

                for (Language language: Language.values()) {

                    // skip no translation option
                    if (language.nameResId <= 0) {
                        continue;
                    }

                    // Maps back by display name over all Language values, not just the available
                    // ones.
                    if (names[position].equals(Language.getLanguageName(getActivity(), language))) {

                        // True only when the language actually changes.
                        AppState.dataReady = (AppState.currentLanguage != language);
                        AppState.currentLanguage = language;

                        getActivity().finish();
                        return;
                    }
                }
            }
        });
    }

    /**
     * create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_target_language, container, false);
    }

    /***
     * We could change the selected language so we need to update the list
     */
    @Override
    public void onStart() {
        super.onStart();

        setupTargetLanguageList();
    }


}
