package com.calldorado.util;

import android.content.Context;

public class DeviceUtil {

    /**
     * The SDK version that the app targets.
     */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
