/*
 * Drives the launcher activity under Robolectric to check what BaseActivity does. It covers the
 * theme, SDK consent, preferences, binding and permission request at creation, the deferred
 * initViews, back handling, titles and new intents. ObservedActivity extends MainActivity to count
 * initViews calls and capture the intent given to handleIntent. Consent checks read the
 * calldorado_sec preferences, where Calldorado keeps accepted conditions and the started flag.
 */
package com.peltemex.callrecorder.base;

import static com.calldorado.Calldorado.Condition.EULA;
import static com.calldorado.Calldorado.Condition.PRIVACY_POLICY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.calldorado.Calldorado;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.binding.SettingsBinding;
import com.peltemex.callrecorder.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void launchSetsUpTheAppAndRunsInitViewsAfterTheAds() {
        // Only create runs here, not start or resume, so the assertions see the state left by
        // onCreate alone.
        ObservedActivity activity = Robolectric.buildActivity(ObservedActivity.class).create().get();
        assertEquals(R.style.AppTheme, activity.themeId);
        assertTrue(Calldorado.getAcceptedConditions(activity).get(EULA));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("CALLDRODO_LOADED", false));
        assertTrue(activity.binding instanceof SettingsBinding);
        assertEquals(192, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Zero calls at this point shows initViews is deferred rather than run inside onCreate.
        assertEquals(0, activity.initViewsCalls);

        // Idling delivers the initialization callback that MobileAds.initialize posts to the main
        // looper, and only then does initViews run, exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.initViewsCalls);
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void consentWritesBothConditionsAndStartsTheSdkOnlyWhenGiven() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences sdk = activity.getSharedPreferences("calldorado_sec", Context.MODE_PRIVATE);
        // Clears the started flag that setup may already have written, so the false check below
        // reflects setConsentGiven(false) alone.
        sdk.edit().remove("sdkIsInitialized").commit();

        // Refusing consent writes false for both conditions and must not start the SDK; consenting
        // writes true for both and sets sdkIsInitialized.
        activity.setConsentGiven(false);
        assertEquals(Map.of(EULA, false, PRIVACY_POLICY, false), Calldorado.getAcceptedConditions(activity));
        assertFalse(sdk.getBoolean("sdkIsInitialized", false));

        activity.setConsentGiven(true);
        assertEquals(Map.of(EULA, true, PRIVACY_POLICY, true), Calldorado.getAcceptedConditions(activity));
        assertTrue(sdk.getBoolean("sdkIsInitialized", false));
    }

    @Test
    public void backPopsTheFragmentBackStackFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Adds an empty fragment to the back stack; executePendingTransactions applies the commit
        // now instead of waiting for the looper.
        fragments.beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        fragments.executePendingTransactions();

        // The first back press pops the fragment and keeps the activity open. The second, with an
        // empty stack, finishes it.
        activity.onBackPressed();
        fragments.executePendingTransactions();
        assertEquals(0, fragments.getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleReachesTheActionBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both setTitle overloads, resource id and CharSequence, must reach the support action
        // bar.
        activity.setTitle(R.string.message_premium);
        assertEquals(activity.getString(R.string.message_premium), activity.getSupportActionBar().getTitle());
        activity.setTitle("Recordings");
        assertEquals("Recordings", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void themeIsLight() {
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isLightTheme());
    }

    @Test
    public void newIntentIsStoredAndHandled() {
        ActivityController<ObservedActivity> controller =
                Robolectric.buildActivity(ObservedActivity.class, new Intent("first")).setup();
        // Android's own onNewIntent leaves getIntent unchanged, so the second assertion shows
        // BaseActivity stores the new intent as well as handing it to handleIntent.
        controller.newIntent(new Intent("second"));
        assertEquals("second", controller.get().handled.getAction());
        assertEquals("second", controller.get().getIntent().getAction());
    }

    /** The launcher activity, noting what BaseActivity calls. */
    public static class ObservedActivity extends MainActivity {
        int initViewsCalls;
        Intent handled;

        @Override
        protected void initViews() {
            super.initViews();
            initViewsCalls++;
        }

        @Override
        public void handleIntent(Intent intent) {
            handled = intent;
        }
    }
}
