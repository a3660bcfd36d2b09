package com.peltemex.callrecorder.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of a recording's playback.
 */
public class MarkerSeekBar extends AppCompatSeekBar {

    public MarkerSeekBar(Context context) {
        super(context);
    }

    public MarkerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
