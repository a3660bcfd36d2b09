/*
 * Binds one Recording to a card: the call direction icon, the visibility of two action buttons
 * chosen by recording type, and the formatted duration, size and date. setRecording and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock. If bit 0x1 or 0x2 is set, it rereads every shown value from
 * the current recording.
 */
package com.peltemex.callrecorder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.repository.db.entities.Recording;
import com.peltemex.callrecorder.ui.fragments.recordings.RecordingBindingAdapters;
import com.peltemex.callrecorder.ui.widgets.MarkerSeekBar;

import java.util.Date;

public class RecordingItemBinding extends RecordingItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final CardView cardView;
    /**
     * Bit 0x1 means the recording changed and 0x2 means everything was invalidated; -1 at
     * construction sets both.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // These ids fill slots 7 to 13; the lower slots come from view tags, with slot 0 the card,
        // so mapBindings is sized 14.
        viewIds.put(R.id.root, 7);
        viewIds.put(R.id.playContainer, 8);
        viewIds.put(R.id.iv_source, 9);
        viewIds.put(R.id.seek_container, 10);
        viewIds.put(R.id.tv_running_time, 11);
        viewIds.put(R.id.sk_progress, 12);
        viewIds.put(R.id.iv_fav, 13);
    }

    public RecordingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private RecordingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (RelativeLayout) bindings[10]
                , (MarkerSeekBar) bindings[12]
                , (AppTextView) bindings[6]
                , (AppTextView) bindings[11]
                , (AppTextView) bindings[3]
                , (AppTextView) bindings[4]
        );
        // Tags on the views driven by expressions are cleared after mapping, and setRootTag then
        // links this binding to the root.
        ivCallType.setTag(null);
        ibTypeOneAction.setTag(null);
        ibDefaultAction.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        tvDuration.setTag(null);
        tvSize.setTag(null);
        tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 2 replaces any pending recording bit, but executeBindings tests both
                // bits together, so the current recording is still read.
                dirtyFlags = 2;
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
    public void setRecording(@Nullable Recording Recording) {
        // The field is set before the dirty bit, so the rebind the bit triggers reads the new
        // value; null is accepted.
        this.currentRecording = Recording;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are notified with property id 6 before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Date itemDate = null;
        Recording recording = this.currentRecording;
        long itemDuration = 0;
        int recordingType = 0;
        long itemSize = 0;
        boolean recordingTypeIsOne = false;
        int recordingTypeIsOneViewVISIBLEViewGONE = 0;
        int recordingTypeIsOneViewINVISIBLEViewVISIBLE = 0;
        boolean isInComing = false;
        Drawable itemTypeisInComingViewGETDRAWABLEIcInComingViewGETDRAWABLEIcOutGoing = null;


        // Either bit forces every value to be recomputed; with neither bit set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null recording keeps the defaults: outgoing icon, type 0, zero duration and
                // size, and a null date.
                if (recording != null) {
                    // read recording.details
                    isInComing = recording.isIncoming();
                    itemDuration = recording.getDuration();
                    itemDate = recording.getDate();
                    itemSize = recording.getSize();
                    recordingType = recording.getRecordingType();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(isInComing) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read recording.isIncoming() ? ic_in_coming : ic_out_going
                    itemTypeisInComingViewGETDRAWABLEIcInComingViewGETDRAWABLEIcOutGoing = isInComing ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCallType.getContext(), R.drawable.ic_in_coming) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCallType.getContext(), R.drawable.ic_out_going);
                    // read recording.recordingType == 1? true : false
                    recordingTypeIsOne = (recordingType == 1) ? true : false;
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordingTypeIsOne) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read recording.recordingType == 1? View.VISIBLE : View.GONE
                    recordingTypeIsOneViewVISIBLEViewGONE = (recordingTypeIsOne) ? View.VISIBLE : View.GONE;
                    // read recording.recordingType == 1? View.INVISIBLE : View.VISIBLE
                    recordingTypeIsOneViewINVISIBLEViewVISIBLE = (recordingTypeIsOne) ? View.INVISIBLE : View.VISIBLE;
        }
        // Example: recordingType 1 shows ibTypeOneAction and makes ibDefaultAction INVISIBLE,
        // keeping its space; any other type hides ibTypeOneAction with GONE and shows
        // ibDefaultAction.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is loaded through AppCompatResources with ivCallType's context, so it
            // follows that view's theme; incoming picks ic_in_coming, otherwise ic_out_going.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCallType, itemTypeisInComingViewGETDRAWABLEIcInComingViewGETDRAWABLEIcOutGoing);
            this.ibTypeOneAction.setVisibility(recordingTypeIsOneViewVISIBLEViewGONE);
            this.ibDefaultAction.setVisibility(recordingTypeIsOneViewINVISIBLEViewVISIBLE);
            // Formatting is left to RecordingBindingAdapters, which receive 0, 0 and null when the
            // recording is null.
            RecordingBindingAdapters.setDuration(this.tvDuration, itemDuration);
            RecordingBindingAdapters.setFileSize(this.tvSize, itemSize);
            RecordingBindingAdapters.setDate(this.tvDate, itemDate);
        }
    }


}
