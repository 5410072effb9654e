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

	public static LoadState loadSound(Context context, Language language) {
		String fileName = String.format(Locale.US, "idiom_%s_%s.snd", AppState.currentDictionary.language.code, language.code);
		File file = new File(getSoundPath(context, language), fileName);
		if (file.exists()) {
			return LoadState.OK;
		}

		try {
			if (!Arrays.asList(context.getAssets().list("")).contains(fileName)) {
				return LoadState.NO_SOUND;
			}
			IdiomDatabase.copyAsset(context, fileName, file);
			return LoadState.OK;
		} catch (IOException e) {
			return LoadState.NOT_LOADED;
		}
	}
}
