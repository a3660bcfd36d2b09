/*
 * Launches MainActivity through create, start and resume, and lets queued main-looper work run. It
 * then writes to standard output the action bar title, the text of every check box and text view
 * in the content tree, and the latest toast.
 */
package com.peltemex.callrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.peltemex.callrecorder.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher activity under Robolectric and prints what the screen shows.
 * Not a test (Surefire's default pattern skips it): the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BaseActivity runs initViews only after the looper idles (see BaseActivityTest), so
        // without this the printed views would not be set up yet.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content));
        // Prints "Message: null" when no toast was shown.
        System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        // CompoundButton is tested before TextView because it extends TextView; in the other
        // order, check boxes and switches would lose their [x] or [ ] mark.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println((button.isChecked() ? "[x] " : "[ ] ") + button.getText());
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
