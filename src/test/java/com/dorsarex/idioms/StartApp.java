/*
 * Launches the first launcher activity in the app's manifest and prints its action bar title and
 * each list entry, with line breaks shown as " | ".
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, through its manifest, and prints the list it shows. Not part of
 * the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dorsarex.idioms");
		// Takes the first activity that answers the launcher intent, so the test follows the
		// manifest instead of naming a class.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

		ListView list = activity.findViewById(R.id.list_view);
		// The adapter may still be null after setup, so the loop sleeps and runs the main looper's
		// pending tasks until it appears.
		while (list.getAdapter() == null) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println(activity.getActionBar().getTitle());
		for (int i = 0; i < list.getAdapter().getCount(); ++i) {
			System.out.println("- " + ((Idiom) list.getAdapter().getItem(i)).getDisplayText().replace("\n", " | "));
		}
	}
}
