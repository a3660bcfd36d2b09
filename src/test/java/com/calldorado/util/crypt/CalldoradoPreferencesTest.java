/*
 * Checks under Robolectric how CalldoradoPreferences reads back booleans written through its own
 * editor, what a boolean read returns when the stored value is a string, and when the
 * calldorado_sec file exists. Each test builds a new instance on the application context and
 * commits synchronously, so every assertion sees the write.
 */
package com.calldorado.util.crypt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalldoradoPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void booleanWrittenWithTheEditorReadsBack() {
        CalldoradoPreferences preferences = new CalldoradoPreferences(context);
        preferences.getEditor().putBoolean("sdkIsInitialized", true).commit();
        assertTrue(preferences.getBoolean("sdkIsInitialized", false));
    }

    @Test
    public void valueOfAnotherTypeGivesTheDefaultAndIsRewritten() {
        CalldoradoPreferences preferences = new CalldoradoPreferences(context);
        preferences.getEditor().putString("sdkIsInitialized", "yes").commit();
        // With a string stored under the key, the first read returns its default, true. The second
        // read passes false yet still gets true, which only holds if the first read replaced the
        // string with that default.
        assertTrue(preferences.getBoolean("sdkIsInitialized", true));
        assertTrue(preferences.getBoolean("sdkIsInitialized", false));
    }

    @Test
    public void prefsFileExistsOnceCommitted() {
        // Before the commit, no calldorado_sec file exists; the check only turns true once an
        // editor has committed.
        assertFalse(CalldoradoPreferences.prefsFileExists(context, "calldorado_sec"));
        new CalldoradoPreferences(context).getEditor().putBoolean("sdkIsInitialized", true).commit();
        assertTrue(CalldoradoPreferences.prefsFileExists(context, "calldorado_sec"));
    }
}
