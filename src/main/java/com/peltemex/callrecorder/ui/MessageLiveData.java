package com.peltemex.callrecorder.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

/**
 * Messages for the user, merged from other sources.
 */
public class MessageLiveData<T> extends MediatorLiveData<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delivers the message to the observers on the main thread; unlike postValue, messages posted
     * one after another are each delivered.
     */
    public void postMessage(T message) {
        mainHandler.post(() -> setValue(message));
    }
}
