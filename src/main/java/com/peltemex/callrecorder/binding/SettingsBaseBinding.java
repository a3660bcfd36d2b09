package com.peltemex.callrecorder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

/**
 * The base that the data binding compiler generates for the settings layout: its views by id.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final LinearLayout audioSource;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout recyclerBin;
    public final SwitchCompat swAutoDelete;
    public final SwitchCompat swManualRecord;
    public final SwitchCompat swNotification;
    public final SwitchCompat swPin;
    public final AppTextView tvAudioLocation;
    public final AppTextView tvAudioSource;

    protected SettingsBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , LinearLayout audioSource
            , NestedScrollView nestedScrollView
            , LinearLayout recyclerBin
            , SwitchCompat swAutoDelete
            , SwitchCompat swManualRecord
            , SwitchCompat swNotification
            , SwitchCompat swPin
            , AppTextView tvAudioLocation
            , AppTextView tvAudioSource) {
        super(bindingComponent, rootView, localFieldCount);
        this.audioSource = audioSource;
        this.nestedScrollView = nestedScrollView;
        this.recyclerBin = recyclerBin;
        this.swAutoDelete = swAutoDelete;
        this.swManualRecord = swManualRecord;
        this.swNotification = swNotification;
        this.swPin = swPin;
        this.tvAudioLocation = tvAudioLocation;
        this.tvAudioSource = tvAudioSource;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
