/*
 * Keeps the running Application object in a static field, set once when the process starts.
 */
package com.Rallavio.Nammies.Giiifff;

import android.app.Application;

public class AppController extends Application {

    private static AppController instance;


    public static final String TAG = AppController.class
            .getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
