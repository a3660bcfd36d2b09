/*
 * Inflates each data-binding layout under the app theme and checks that every generated view field
 * is bound. It then binds Recording objects to the recording item and checks the call-type icon,
 * the visibility of both action buttons and the formatted text. The recording helper builds a
 * sample of 65,000 ms and 2,000,000 bytes whose direction and type each test picks.
 */
package com.peltemex.callrecorder.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.repository.db.entities.Recording;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Inflating through AppTheme lets attributes the layouts take from the theme resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private <T> T inflate(int layoutId) {
        // Unchecked cast: the caller's variable type picks the binding class, and a mismatched
        // layout fails with ClassCastException at that assignment.
        return (T) DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    private static void assertViews(Object... views) {
        for (Object view : views) {
            assertNotNull(view);
        }
    }

    @Test
    public void introHoldsItsViews() {
        IntroBinding intro = inflate(R.layout.intro);
        assertViews(intro.guideline, intro.introTitle, intro.introDescription, intro.introImg);
    }

    @Test
    public void permissionIntroHoldsItsViews() {
        PermissionIntroBinding intro = inflate(R.layout.permission_intro);
        assertViews(intro.appIcon, intro.btGrant, intro.guideline, intro.guidelineIcon, intro.introTitle, intro.introDescription);
    }

    @Test
    public void recordingRowHoldsItsViews() {
        RecordingRowBinding row = inflate(R.layout.recording_row);
        assertViews(row.ivContainer, row.ivImage, row.tvTitle, row.tvSubTitle, row.tvDate, row.tvTime);
    }

    @Test
    public void settingsHoldsItsViews() {
        SettingsBinding settings = inflate(R.layout.settings);
        assertViews(settings.nestedScrollView, settings.swPin, settings.swNotification, settings.recyclerBin,
                settings.swAutoDelete, settings.swManualRecord, settings.audioSource, settings.tvAudioSource,
                settings.tvAudioLocation);
    }

    private RecordingItemBinding bind(Recording recording) {
        RecordingItemBinding item = inflate(R.layout.recording_item);
        item.setRecording(recording);
        // Applies the bindings now; otherwise they wait for the next frame and the views still
        // hold their layout defaults.
        item.executePendingBindings();
        return item;
    }

    private static Recording recording(boolean incoming, int type) {
        Recording recording = new Recording();
        recording.incoming = incoming;
        recording.recordingType = type;
        recording.duration = 65_000;
        recording.size = 2_000_000;
        recording.date = new Date(1_700_000_000_000L);
        return recording;
    }

    private static void assertItem(RecordingItemBinding item, int icon, int typeOneAction, int defaultAction) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so the chosen
        // icon can be compared by id.
        assertEquals(icon, shadowOf(item.ivCallType.getDrawable()).getCreatedFromResId());
        assertEquals(typeOneAction, item.ibTypeOneAction.getVisibility());
        assertEquals(defaultAction, item.ibDefaultAction.getVisibility());
    }

    @Test
    public void recordingItemBindsAnIncomingTypeOneRecording() {
        RecordingItemBinding item = bind(recording(true, 1));
        // Type 1 shows the type-one action and hides the default one as INVISIBLE, keeping its
        // space; other types use GONE for the type-one action, which frees its space.
        assertItem(item, R.drawable.ic_in_coming, View.VISIBLE, View.INVISIBLE);
        // 65,000 ms is 65 s, that is 1 min 5 s, giving "01:05". 2,000,000 bytes over 1,000,000
        // gives "2.0 MB", so sizes use decimal units.
        assertEquals("01:05", item.tvDuration.getText().toString());
        assertEquals("2.0 MB", item.tvSize.getText().toString());
        // Only the year is checked, leaving the date format and time zone free.
        assertTrue(item.tvDate.getText().toString().contains("2023"));
    }

    @Test
    public void recordingItemBindsAnOutgoingRecordingWithTheDefaultAction() {
        assertItem(bind(recording(false, 2)), R.drawable.ic_out_going, View.GONE, View.VISIBLE);
    }

    @Test
    public void recordingItemKeepsTheDefaultsForNoRecording() {
        // With no recording, the bindings fall back to the outgoing icon, "00:00", "0 B" and "-"
        // instead of failing on null.
        RecordingItemBinding item = bind(null);
        assertItem(item, R.drawable.ic_out_going, View.GONE, View.VISIBLE);
        assertEquals("00:00", item.tvDuration.getText().toString());
        assertEquals("0 B", item.tvSize.getText().toString());
        assertEquals("-", item.tvDate.getText().toString());
        assertViews(item.ivFav, item.ivSource, item.playContainer, item.root, item.seekContainer, item.skProgress,
                item.tvRunningTime);
    }
}
