/*
 * Connects a recording row's image container, image, title, subtitle, date and time views to typed
 * fields; the layout declares no variables, so binding only clears the dirty flag.
 */
package com.peltemex.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.R;

public class RecordingRowBinding extends RecordingRowBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final RelativeLayout root;
    /**
     * Nonzero means a rebind is pending; -1 at construction guarantees the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // These ids fill slots 1 to 6 of the mapped array, slot 0 being the root RelativeLayout,
        // hence the size 7 below.
        viewIds.put(R.id.iv_container, 1);
        viewIds.put(R.id.iv_image, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.tv_sub_title, 4);
        viewIds.put(R.id.tv_date, 5);
        viewIds.put(R.id.tv_time, 6);
    }

    public RecordingRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private RecordingRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameters, so the date in slot 5 comes before the
        // subtitle in slot 4, the time in slot 6 and the title in slot 3.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppTextView) bindings[5]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[6]
                , (AppTextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 1 and asks for a rebind, which executeBindings answers
                // by resetting it to 0.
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
