/*
 * Builds or reloads an IdiomRepository off the main thread from AppState's current phrasebook and
 * language. It then hands the result to the listener on the main thread through onPostExecute.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.os.AsyncTask;

/***
 * loads or updates the idiom repository in the background and reports to a listener
 */

public class LoadTask extends AsyncTask<IdiomRepository, Void, IdiomRepository> {

    private LoadListener listener = null;

    LoadTask(LoadListener l) {
        listener = l;
    }

    /**
     * Given a repository, it reloads that one and returns it only if updateLanguages reports a
     * change, otherwise null. Given none, it builds a new repository with the listener's context.
     */
    protected IdiomRepository loadInBackground(IdiomRepository ...params) {

        if (listener == null) {
            return null;
        }

        if (params.length != 0 && params[0] != null) {
            return (params[0].updateLanguages(AppState.currentDictionary, AppState.currentLanguage)
                    ? params[0] : null);

        }

        return new IdiomRepository(listener.getContext(), AppState.currentDictionary,
                AppState.currentLanguage);
    }


    /**
     * So the listener receives null when an existing repository needed no reload.
     */
    protected void deliverRepository(IdiomRepository result) {
        if (listener != null) {
            listener.onRepositoryLoaded(result);
        }
    }

    protected void handleProgress (Void... params) {
        // nop
    }

    @Override
    protected IdiomRepository doInBackground(IdiomRepository ...params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(IdiomRepository result) {
        deliverRepository(result);
    }

    protected void onProgressUpdate (Void... params) {
        handleProgress(params);
    }

    public interface LoadListener {
        // provide context if needed
        Context getContext();

        // called once we are done
        void onRepositoryLoaded(IdiomRepository repository);
    }
}
