/*
 * Checks how the app treats paid and unpaid users, choosing what the user owns through
 * BillingClient.setTestPurchases before each launch. The launch helper refreshes AppManager after
 * setup, so premium state follows the chosen purchases. BillingClient keeps purchases and launched
 * flows in static lists, so the @After method launches once more with none, returning to an unpaid
 * user for the next test.
 */
package com.peltemex.callrecorder.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.calldorado.receivers.chain.PhoneStateReceiver;
import com.calldorado.stats.StatsReceiver;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.ui.MainActivity;
import com.peltemex.callrecorder.util.AppManager;
import com.peltemex.callrecorder.util.PremiumStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** Launches the app for a user who owns the given products, as billing reports them. */
    private MainActivity launch(String... purchases) {
        // Must come before the activity is built, since purchases are queried during setup.
        BillingClient.setTestPurchases(purchases);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppManager.getInstance().refresh();
        return activity;
    }

    @After
    public void backToUnpaid() {
        launch();
    }

    @Test
    public void premiumOfferIsShownOnceTheProductLoads() {
        launch();
        // After posted work runs, exactly one toast, the premium offer, has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Go premium: record without ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidUserIsSentToBillingAndStaysUnpaid() {
        MainActivity activity = launch();
        // The launched-flow list is static and still holds flows from earlier launches and tests,
        // so only the growth by one is checked.
        int flows = BillingClient.getLaunchedFlows().size();
        activity.setupPurchases();
        List<String> launched = BillingClient.getLaunchedFlows();
        assertEquals(flows + 1, launched.size());
        assertEquals(activity.getString(R.string.product_id), launched.get(flows));
        // BillingClient answers every flow as cancelled, so starting a purchase leaves the user
        // unpaid.
        assertFalse(PremiumStatus.isPremium());
    }

    @Test
    public void paidUserIsPremiumAndNotSentToBilling() {
        MainActivity activity = launch("whatsapppro");
        assertTrue(PremiumStatus.isPremium());
        int flows = BillingClient.getLaunchedFlows().size();
        activity.setupPurchases();
        assertEquals(flows, BillingClient.getLaunchedFlows().size());
    }

    @Test
    public void callReceiversAreDisabledForPremiumUsersOnly() {
        // COMPONENT_ENABLED_STATE_DEFAULT means the manifest setting is left untouched. Only a
        // premium user's receivers end up DISABLED after disableCallReceivers.
        assertReceivers(launch(), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        assertReceivers(launch("whatsapppro"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private static void assertReceivers(MainActivity activity, int state) {
        activity.disableCallReceivers();
        for (Class<?> receiver : new Class<?>[]{PhoneStateReceiver.class, StatsReceiver.class}) {
            assertEquals(state, activity.getPackageManager()
                    .getComponentEnabledSetting(new ComponentName(activity, receiver)));
        }
    }
}
