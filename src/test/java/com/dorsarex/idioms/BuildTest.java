/*
 * Tests the application object and the edition check. The application must register a receiver for
 * the store's purchases-updated action. In the KEY edition, the list must finish when no validator
 * activity resolves. When one does, a verdict of 1906 keeps the list open and enables ad-free, and
 * a verdict of 7 finishes the list.
 */
package com.dorsarex.idioms;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuildTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void applicationListensToTheStoreThroughBilling() {
		assertTrue(app instanceof IdiomApplication);
		boolean listening = false;
		// Any registered receiver whose filter has the action makes the test pass; |= keeps true
		// once it is found.
		for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
			listening |= receiver.getIntentFilter().hasAction("com.android.vending.billing.PURCHASES_UPDATED");
		}
		assertTrue(listening);
	}

	@Test
	public void keyEditionClosesWithoutValidator() throws InterruptedException {
		AppConfig.edition = AppConfig.Edition.KEY;
		// The list is built without the launcher intent that startList uses, and it must be
		// finishing once its loading dialog has gone.
		ActivityController<ActivityIdiomsList> list = Robolectric.buildActivity(ActivityIdiomsList.class).setup();
		waitForLoad();
		assertTrue(list.get().isFinishing());
	}

	@Test
	public void keyEditionHonoursTheValidatorsVerdict() throws InterruptedException {
		AppConfig.edition = AppConfig.Edition.KEY;
		// Registers an activity that resolves the validate intent, so the app finds a validator.
		ResolveInfo validator = new ResolveInfo();
		validator.activityInfo = new ActivityInfo();
		validator.activityInfo.packageName = "com.dorsarex.validator";
		validator.activityInfo.name = "com.dorsarex.validator.Validate";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(AppConfig.VALIDATE_PACKAGE), validator);

		ActivityIdiomsList accepted = startList().get();
		// The verdict reaches the list as a broadcast with the same action, delivered by idle.
		app.sendBroadcast(new Intent(AppConfig.VALIDATE_PACKAGE).putExtra("verdict", 1906));
		idle();
		assertFalse(accepted.isFinishing());
		assertTrue(InAppProduct.PURCHASE_ADFREE.defaultEnabled);

		// The second start in the same test keeps the ad-free flag set by the first verdict, and
		// it must still finish on a different verdict.
		ActivityIdiomsList refused = startList().get();
		app.sendBroadcast(new Intent(AppConfig.VALIDATE_PACKAGE).putExtra("verdict", 7));
		idle();
		assertTrue(refused.isFinishing());
	}
}
