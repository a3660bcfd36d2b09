/*
 * Connects the settings screen's scroll view, four switches, recycler bin and audio source rows
 * and two text views to typed fields; no variables are bound, so executeBindings just resets the
 * dirty flag.
 */
package com.peltemex.callrecorder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.R;

public class SettingsBinding extends SettingsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final LinearLayout root;
    /**
     * -1 marks a pending first bind; hasPendingBindings reports true until executeBindings sets it
     * to 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Nine ids fill slots 1 to 9 and slot 0 is the root LinearLayout, so mapBindings below is
        // sized 10.
        viewIds.put(R.id.nested_scroll_view, 1);
        viewIds.put(R.id.sw_pin, 2);
        viewIds.put(R.id.sw_notification, 3);
        viewIds.put(R.id.recyclerBin, 4);
        viewIds.put(R.id.sw_auto_delete, 5);
        viewIds.put(R.id.sw_manual_record, 6);
        viewIds.put(R.id.audioSource, 7);
        viewIds.put(R.id.tvAudioSource, 8);
        viewIds.put(R.id.tvAudioLocation, 9);
    }

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base constructor parameter order: the audio source row in slot 7 comes
        // first, and the switches take slots 5, 6, 3 and 2; a wrong slot would give a view to the
        // wrong field or fail its cast.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (NestedScrollView) bindings[1]
                , (LinearLayout) bindings[4]
                , (SwitchCompat) bindings[5]
                , (SwitchCompat) bindings[6]
                , (SwitchCompat) bindings[3]
                , (SwitchCompat) bindings[2]
                , (AppTextView) bindings[9]
                , (AppTextView) bindings[8]
        );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then ties this binding to that
        // view.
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
