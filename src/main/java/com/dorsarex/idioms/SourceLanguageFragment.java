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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists phrasebooks by their localized app name. Picking one sets the current dictionary and
 * closes the activity.
 */
public class SourceLanguageFragment extends Fragment {

    /**
     * creates the list of phrasebooks for changing the source language
     * we need to fill the name list and sort it which means we need a temporary list and copy
     */
    private void setupLanguageList() {

        List<String> localeTmpList = new ArrayList<>();

        for (Phrasebook book: Phrasebook.values()) {
            localeTmpList.add(getString(book.appNameResId));
        }

        // Sorting by display name means list positions no longer follow Phrasebook order. The
        // click handler maps back by name.
        final String[] names = localeTmpList.toArray(new String[localeTmpList.size()]);

        // sort
        Arrays.sort(names, new Comparator() {

            /***
             * compares 2 strings using the default locale collation
             */
            public int compareNames(String str1, String str2) {
                // Uses the default locale. Canonical decomposition makes composed and decomposed
                // accented letters compare equal. A new collator is built for every comparison.
                Collator collator = Collator.getInstance();
                collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
                return collator.compare(str1, str2);
            }

            @Override
            public int compare( Object o1, Object o2 ) {
                return compareNames((String)o1, (String)o2);
            }
        });

        // default selection
        int defaultSelection = 0;

        // Stays 0 when no name matches the current dictionary.
        for (int n = 0; n < names.length; ++n) {
            if (names[n].equals(getString(AppState.currentDictionary.appNameResId))) {
                defaultSelection = n;
                break;
            }
        }

        ArrayAdapter<String> languageListAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice,
                names);


        ListView listView = (ListView)getView().findViewById(R.id.listSourceLanguage);
        listView.setAdapter(languageListAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(defaultSelection, true);
        listView.smoothScrollToPosition(defaultSelection);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Phrasebook[] books = Phrasebook.values();

                for (int k = 0; k < books.length; ++k) {
                    // Matched by display name, so books sharing a name resolve to the first one in
                    // enum order.
                    if (names[position].equals(getString(books[k].appNameResId))) {

                        // switch only if new language selected
                        if (AppState.currentDictionary != books[k]) {

                            // Always true inside this branch. Picking the same book leaves
                            // dataReady as it was.
                            AppState.dataReady = (AppState.currentDictionary != books[k]);
                            AppState.currentDictionary = books[k];
                        }

                        // Closes the activity even when the selection did not change.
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
        return inflater.inflate(R.layout.fragment_source_language, container, false);
    }

    /**
     * We could change the selected language so we need to update the list
     */
    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every start so the checked row follows the current dictionary.
        setupLanguageList();
    }


}
