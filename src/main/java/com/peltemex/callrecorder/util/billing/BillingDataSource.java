package com.peltemex.callrecorder.util.billing;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of Google Play Billing: loads the details of the app's products, launches their
 * purchase flows and records which of them the user owns.
 */
public class BillingDataSource implements BillingClientStateListener, PurchasesUpdatedListener {

    // Product ids that billing reported as bought.
    private static final Set<String> ownedProducts = ConcurrentHashMap.newKeySet();
    private final List<String> productIds;
    private final BillingClient billingClient;
    private final Map<String, SkuDetails> skuDetails = new ConcurrentHashMap<>();
    private final MutableLiveData<List<String>> productDetails = new MutableLiveData<>();

    public BillingDataSource(Application application, String[] productIds) {
        this.productIds = Arrays.asList(productIds);
        billingClient = BillingClient.newBuilder(application).setListener(this)
                .enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    public static boolean ownsProduct() {
        return !ownedProducts.isEmpty();
    }

    public LiveData<List<String>> getProductDetails() {
        return productDetails;
    }

    // Only a product whose details are loaded can be bought.
    public void launchBillingFlow(Activity activity, String sku) {
        SkuDetails details = skuDetails.get(sku);
        if (details != null) {
            billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(details).build());
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(productIds)
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
            List<String> loaded = new ArrayList<>();
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                for (SkuDetails details : detailsList) {
                    skuDetails.put(details.getSku(), details);
                    loaded.add(details.getSku());
                }
            }
            productDetails.postValue(loaded);
        });
        // The purchases billing holds on connecting are all the user owns.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                ownedProducts.clear();
                onPurchasesUpdated(result, purchases);
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    ownedProducts.addAll(purchase.getSkus());
                }
            }
        }
    }
}
