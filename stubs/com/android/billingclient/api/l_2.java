// Stand-in for Google Play Billing's client library: see BillingClient.
package com.android.billingclient.api;

/**
 * A billing interface that BaseActivity implements; the app calls none of its members.
 */
public interface l_2 {
}
