/*
 * Resolves a sound bank file from the open book's language and a target language, and makes sure
 * it exists under the app's files folder. loadSound returns OK when the file is there or was just
 * copied, NO_SOUND when assets have no file of that name, and NOT_LOADED when listing or copying
 * assets failed.
 */
package com.dorsarex.idioms;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Finds the sound bank of the current book for a language, copying a shipped one out of assets
 * on first use.
 */
public class SoundLoader {
	public enum LoadState {
		OK, NOT_LOADED, NO_SOUND
	}

	/**
	 * The folder under the app's files that holds the language's sound banks.
	 */
	public static File getSoundPath(Context context, Language language) {
		return new File(context.getFilesDir(), "sounds/" + language.code);
	}

	/**
	 * The current book's sound bank for the language, for example sounds/fr/idiom_en_fr.snd.
	 */
	public static File getSoundFile(Context context, Language language) {
		// The name depends on AppState.currentDictionary, so the same language gives a different
		// file once the book changes.
		String fileName = String.format(Locale.US, "idiom_%s_%s.snd", AppState.currentDictionary.language.code, language.code);
		return new File(getSoundPath(context, language), fileName);
	}

	public static LoadState loadSound(Context context, Language language) {
		File file = getSoundFile(context, language);
		if (file.exists()) {
			return LoadState.OK;
		}

		try {
			// Looks only at the top level of assets and matches by file name alone; the
			// sounds/code folder is not part of the asset name.
			if (!Arrays.asList(context.getAssets().list("")).contains(file.getName())) {
				return LoadState.NO_SOUND;
			}
			IdiomDatabase.copyAsset(context, file.getName(), file);
			return LoadState.OK;
		} catch (IOException e) {
			// copyAsset has already deleted any partial file, so the next call tries the copy
			// again.
			return LoadState.NOT_LOADED;
		}
	}
}
