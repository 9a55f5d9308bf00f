package com.fenratia;

import android.app.Application;

import storage.SharedPreferenceUtil;

/**
 * Prepares the preferences before any screen reads them, and keeps the application context for
 * messages that have no screen at hand.
 */
public class FenratiaApplication extends Application {
    private static FenratiaApplication instance;

    public static FenratiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferenceUtil.init(this);
    }
}
