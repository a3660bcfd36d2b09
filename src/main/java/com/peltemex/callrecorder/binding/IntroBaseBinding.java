package com.peltemex.callrecorder.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppTextView;

/**
 * The base that the data binding compiler generates for the intro layout: its views by id.
 */
public abstract class IntroBaseBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final AppTextView introDescription;
    public final LottieAnimationView introImg;
    public final AppTextView introTitle;

    protected IntroBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , Guideline guideline
            , AppTextView introDescription
            , LottieAnimationView introImg
            , AppTextView introTitle) {
        super(bindingComponent, rootView, localFieldCount);
        this.guideline = guideline;
        this.introDescription = introDescription;
        this.introImg = introImg;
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
