/*
 * Counts launches in private preferences and, from the fifth counted launch on, shows a dialog on
 * every launch. Rate now and No thanks set a flag that stops both the counting and the prompting.
 * Each call to onAppLaunch counts as one launch, so the caller must make it exactly once per
 * launch from an activity that can show a dialog.
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks for a rating in the store from the fifth launch on, until the user rates or declines.
 */
public class AppRater {
	private static final String PREFS_NAME = "apprater";
	private static final String KEY_LAUNCH_COUNT = "LAUNCH_COUNT";
	private static final String KEY_DONT_SHOW_AGAIN = "DONT_SHOW_AGAIN";
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void onAppLaunch(final Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
			return;
		}

		// The count is raised and stored before the check. With 4 stored, the fifth call writes 5
		// and prompts. commit writes synchronously, so the count is kept even if the dialog is
		// never answered.
		int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			new AlertDialog.Builder(activity)
					.setMessage(R.string.RateMsg)
					.setView(activity.getLayoutInflater().inflate(R.layout.ratenow, null))
					.setPositiveButton(R.string.RateNow, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The flag is committed before the store is opened, so the prompt
							// stops even if starting the store activity fails.
							prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
						}
					})
					// Later: nothing is stored, so the next launch asks again.
					.setNeutralButton(R.string.RateLater, null)
					.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
						}
					})
					.show();
		}
	}
}
