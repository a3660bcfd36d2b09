package com.peltemex.callrecorder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

/**
 * The base that the data binding compiler generates for the recording row layout: its views by id.
 */
public abstract class RecordingRowBaseBinding extends ViewDataBinding {

    public final LinearLayout ivContainer;
    public final AppCompatImageView ivImage;
    public final AppTextView tvDate;
    public final AppTextView tvSubTitle;
    public final AppTextView tvTime;
    public final AppTextView tvTitle;

    protected RecordingRowBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , LinearLayout ivContainer
            , AppCompatImageView ivImage
            , AppTextView tvDate
            , AppTextView tvSubTitle
            , AppTextView tvTime
            , AppTextView tvTitle) {
        super(bindingComponent, rootView, localFieldCount);
        this.ivContainer = ivContainer;
        this.ivImage = ivImage;
        this.tvDate = tvDate;
        this.tvSubTitle = tvSubTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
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
