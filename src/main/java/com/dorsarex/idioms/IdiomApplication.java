/*
 * Holds one Billing instance for the whole app, built with a configuration that supplies the
 * licence public key, and registers a Play Store listener on it in onCreate. from() returns the
 * application behind an activity, or null when that application is of another class.
 */
package com.dorsarex.idioms;

import android.app.Activity;
import android.app.Application;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.PlayStoreListener;

public class IdiomApplication extends Application {

    @javax.annotation.Nonnull
    private final Billing licenseChecker = new Billing(this, new Billing.DefaultConfiguration() {

        @javax.annotation.Nonnull @Override
        public String getPublicKey() {

            return "YOUR_LICENSE_PUBLIC_KEY";
        }
    });

    public static IdiomApplication from(Activity a) {
        try {
            return (IdiomApplication) a.getApplication();
        } catch (ClassCastException e) {
        }
        return null;
    }

    @javax.annotation.Nonnull
    public Billing getLicenseChecker() {
        return licenseChecker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        licenseChecker.addPlayStoreListener(new PlayStoreListener() {
            
            @Override
            public void onPurchasesChanged() {
            }
        });
    }
}
