/*
 * Runs IdiomRepository.search off the main thread and returns the matches, with the query that
 * produced them, to the listener on the main thread.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class SearchTask extends AsyncTask<String, Void, List<Idiom> > {

    private SearchListener listener = null;
    IdiomRepository        repository = null;

    // info for callback
    String query = null; // search query

    SearchTask(SearchListener l, IdiomRepository idiomsData) {
        listener = l;
        repository = idiomsData;
    }

    /**
     * Returns null when there is no listener or no query, and passes on the null that search
     * returns when cancelled. An empty query yields the repository's full list.
     */
    protected List<Idiom> searchInBackground(String ...params) {

        if (listener == null) {
            return null;
        }

        if (params.length == 0 || params[0] == null) {
            return null;
        }

        // Stored so deliverResults can tell the listener which query these results answer.
        query = params[0];
        return repository.search(query);
    }


    protected void deliverResults(List<Idiom> list) {
        if (listener != null) {
            listener.onSearchComplete(list, query);
        }
    }

    protected void handleProgress (Void... params) {
        // nop
    }

    @Override
    protected List<Idiom> doInBackground(String ...params) {
        return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(List<Idiom> result) {
        deliverResults(result);
    }

    protected void onProgressUpdate (Void... params) {
        handleProgress(params);
    }

    public interface SearchListener {
        // provide context if needed
        Context getContext();

        // called once we are done
        void onSearchComplete(List<Idiom> results, String query);
    }

}
