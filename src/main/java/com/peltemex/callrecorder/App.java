package com.peltemex.callrecorder;

import android.app.Application;

import com.peltemex.callrecorder.repository.models.AppFlavor;

/**
 * The call recorder application.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * This build's flavor, kept in R.string.flavor.
     */
    public static AppFlavor getFlavor() {
        return AppFlavor.valueOf(instance.getString(R.string.flavor));
    }
}
