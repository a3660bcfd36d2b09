package com.peltemex.callrecorder.ui.fragments.recordings;

import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import java.util.Date;

/**
 * Formats a recording's values for the recording list.
 */
public class RecordingBindingAdapters {

    /** Shows a duration in milliseconds as [h:]mm:ss. */
    public static void setDuration(TextView view, long duration) {
        view.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    /** Shows a size in bytes in the unit that suits it, such as 1.2 MB. */
    public static void setFileSize(TextView view, long size) {
        view.setText(Formatter.formatShortFileSize(view.getContext(), size));
    }

    /** Shows the date and time of a recording; a missing date leaves the text as it is. */
    public static void setDate(TextView view, Date date) {
        if (date != null) {
            view.setText(DateUtils.formatDateTime(view.getContext(), date.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
        }
    }
}
