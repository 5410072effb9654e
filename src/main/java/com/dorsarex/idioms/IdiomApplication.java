package com.dorsarex.idioms;

import android.app.Activity;
import android.app.Application;

import org.a.a.a.an;

public class IdiomApplication extends Application {

    @javax.a.g
    private final org.a.a.a.g licenseChecker = new org.a.a.a.g(this, new org.a.a.a.g.c() {

        @javax.a.g @Override
        public String a() {

            return "YOUR_LICENSE_PUBLIC_KEY";
        }
    });

    /**
     * Returns null instead of throwing when the activity's application is not an IdiomApplication.
     */
    public static IdiomApplication from(Activity a) {
        try {
            return (IdiomApplication) a.getApplication();
        } catch (ClassCastException e) {
        }
        return null;
    }

    @javax.a.g
    public org.a.a.a.g getLicenseChecker() {
        return licenseChecker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        licenseChecker.a(new an() {
            
            @Override
            public void a() {
            }
        });
    }
}
