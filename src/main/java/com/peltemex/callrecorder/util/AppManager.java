package com.peltemex.callrecorder.util;

import com.peltemex.callrecorder.util.billing.BillingDataSource;

/**
 * Keeps the app's state in step with what billing reports.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Makes the user premium when billing has reported a bought product, and not premium otherwise.
     */
    public void refresh() {
        PremiumStatus.setPremium(BillingDataSource.ownsProduct());
    }
}
