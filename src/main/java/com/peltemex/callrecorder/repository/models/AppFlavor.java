package com.peltemex.callrecorder.repository.models;

/**
 * The flavors that the app is built in.
 */
public enum AppFlavor {
    FULL, WHATSAPP, TELEGRAM, SKYPE, ZOOM, REDMI, OPPO
}
