package com.peltemex.callrecorder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

/**
 * The base that the data binding compiler generates for the permission intro layout: its
 * views by id.
 */
public abstract class PermissionIntroBaseBinding extends ViewDataBinding {

    public final AppCompatImageView appIcon;
    public final AppButton btGrant;
    public final Guideline guideline;
    public final Guideline guidelineIcon;
    public final AppTextView introDescription;
    public final AppTextView introTitle;

    protected PermissionIntroBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , AppCompatImageView appIcon
            , AppButton btGrant
            , Guideline guideline
            , Guideline guidelineIcon
            , AppTextView introDescription
            , AppTextView introTitle) {
        super(bindingComponent, rootView, localFieldCount);
        this.appIcon = appIcon;
        this.btGrant = btGrant;
        this.guideline = guideline;
        this.guidelineIcon = guidelineIcon;
        this.introDescription = introDescription;
        this.introTitle = introTitle;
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
