package com.peltemex.callrecorder.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.repository.db.entities.Recording;
import com.peltemex.callrecorder.ui.widgets.MarkerSeekBar;

/**
 * The base that the data binding compiler generates for the recording item layout: its views by
 * id, and the recording it binds.
 */
public abstract class RecordingItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView ivCallType;
    public final AppCompatImageView ivFav;
    public final AppCompatImageButton ibDefaultAction;
    public final AppCompatImageButton ibTypeOneAction;
    public final AppCompatImageView ivSource;
    public final RelativeLayout playContainer;
    public final ConstraintLayout root;
    public final RelativeLayout seekContainer;
    public final MarkerSeekBar skProgress;
    public final AppTextView tvDate;
    public final AppTextView tvRunningTime;
    public final AppTextView tvDuration;
    public final AppTextView tvSize;

    @Nullable
    protected Recording currentRecording;

    protected RecordingItemBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , AppCompatImageView ivCallType
            , AppCompatImageView ivFav
            , AppCompatImageButton ibDefaultAction
            , AppCompatImageButton ibTypeOneAction
            , AppCompatImageView ivSource
            , RelativeLayout playContainer
            , ConstraintLayout root
            , RelativeLayout seekContainer
            , MarkerSeekBar skProgress
            , AppTextView tvDate
            , AppTextView tvRunningTime
            , AppTextView tvDuration
            , AppTextView tvSize) {
        super(bindingComponent, rootView, localFieldCount);
        this.ivCallType = ivCallType;
        this.ivFav = ivFav;
        this.ibDefaultAction = ibDefaultAction;
        this.ibTypeOneAction = ibTypeOneAction;
        this.ivSource = ivSource;
        this.playContainer = playContainer;
        this.root = root;
        this.seekContainer = seekContainer;
        this.skProgress = skProgress;
        this.tvDate = tvDate;
        this.tvRunningTime = tvRunningTime;
        this.tvDuration = tvDuration;
        this.tvSize = tvSize;
    }

    public abstract void setRecording(@Nullable Recording recording);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 is the recording's variable id, the one setRecording notifies.
        if (variableId == 6) {
            setRecording((Recording) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
