/*
 * Connects the permission intro layout's icon, grant button, two guidelines, title and description
 * to typed fields; with no variables bound, executeBindings only resets the dirty flag.
 */
package com.peltemex.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.R;

public class PermissionIntroBinding extends PermissionIntroBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts at -1 so the first pass is pending; hasPendingBindings reports true until
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 6 of the mapped array and slot 0 is the root, giving the size
        // of 7 passed to mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guideline, 1);
        viewIds.put(R.id.guideline_icon, 2);
        viewIds.put(R.id.appIcon, 3);
        viewIds.put(R.id.intro_title, 4);
        viewIds.put(R.id.intro_description, 5);
        viewIds.put(R.id.bt_grant, 6);
    }

    public PermissionIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private PermissionIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the base constructor's parameters, so the slot 3 icon and slot 6
        // button come first; a wrong slot would give a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppButton) bindings[6]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (AppTextView) bindings[5]
                , (AppTextView) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once views are mapped, then setRootTag links this binding to
        // the root view.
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
