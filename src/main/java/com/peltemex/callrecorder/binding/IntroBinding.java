/*
 * Connects the intro layout's guideline, title, description and Lottie animation view to typed
 * fields; the layout binds no variables, so a rebind only clears the dirty flag.
 */
package com.peltemex.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.R;

public class IntroBinding extends IntroBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts at -1 so every bit is set before the first bind; any nonzero value means a rebind is
     * pending.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // These ids fill slots 1 to 4 of the array mapBindings returns; slot 0 holds the root.
        viewIds.put(R.id.guideline, 1);
        viewIds.put(R.id.intro_title, 2);
        viewIds.put(R.id.intro_description, 3);
        viewIds.put(R.id.intro_img, 4);
    }

    public IntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the description
        // in slot 3 comes before the animation in slot 4 and the title in slot 2.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (AppTextView) bindings[3]
                , (LottieAnimationView) bindings[4]
                , (AppTextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
