package com.peltemex.callrecorder.util;

/**
 * Whether the user has bought premium, as AppManager last found it.
 */
public class PremiumStatus {

    private static volatile boolean premium;

    public static boolean isPremium() {
        return premium;
    }

    static void setPremium(boolean isPremium) {
        premium = isPremium;
    }
}
