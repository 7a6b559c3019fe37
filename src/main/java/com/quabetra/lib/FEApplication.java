package com.quabetra.lib;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the library half. The instance is stored in onCreate, before subclass code
 * runs, so static helpers can reach the application context.
 */
public class FEApplication extends Application {
    private static FEApplication instance;

    public static FEApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
