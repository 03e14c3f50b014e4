package com.tellabex.vmade.util;

import android.app.Application;

/**
 * The application, kept so that ConnectivityReceiver can reach a context from anywhere.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here; getInstance returns null until the platform has called onCreate.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
