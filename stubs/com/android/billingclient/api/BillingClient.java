/*
 * Stand-in for Google Play Billing's client library (com.android.billingclient), which needs the
 * Play Store app that these machines lack: only the members that the app calls. It connects at
 * once, gives details for every product id it is asked about, holds no purchase and answers every
 * purchase flow as cancelled, as when the user does not pay. Only a test's own call
 * (setTestPurchases) gives it purchases.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static final List<String> testPurchases = new ArrayList<>();
    private static final List<String> launchedFlows = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the products that the user owns from now on. */
    public static void setTestPurchases(String... productIds) {
        testPurchases.clear();
        Collections.addAll(testPurchases, productIds);
    }

    /** For tests only: the product ids of the purchase flows launched so far. */
    public static List<String> getLaunchedFlows() {
        return new ArrayList<>(launchedFlows);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup finishes inside this call, whereas the real client reports it later,
        // asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : testPurchases) {
            purchases.add(new Purchase(sku));
        }
        purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedFlows.add(params.skuDetails.getSku());
        // Reports the cancellation before returning; the real flow shows Play's purchase screen
        // first.
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // No missing-listener check here; the real builder throws.
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }
}
