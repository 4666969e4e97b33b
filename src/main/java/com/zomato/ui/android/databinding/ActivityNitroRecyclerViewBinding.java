/*
 * Binds an activity layout of a container, recycler view, overlay and toolbar to a
 * NitroOverlayListener view model. setViewModel and the model's change callbacks OR bits into
 * mDirtyFlags: 0x1 marks a new model, 0x2 a change to property 362 and 0x4 a full invalidation.
 * executeBindings snapshots and clears those bits, attaches the recycler view to the model and
 * pushes the model's overlay data into the overlay.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayListener;

public final class ActivityNitroRecyclerViewBinding extends SimpleRvActivityBinding  {

    /**
     * The toolbar is found by its view id and put in slot 3; the other slots are filled from the
     * views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    public final NitroOverlay overlay;

    public long mDirtyFlags = -1L;

    public ActivityNitroRecyclerViewBinding(
        DataBindingComponent component,
        @NonNull View root
    ) {
        // Four slots are mapped: the container is read from slot 0, the recycler view from 1, the
        // overlay from 2 and the toolbar from 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ActivityNitroRecyclerViewBinding(
        DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        super(
            component,
            root,
            
                (RecyclerView) bindings[1] ,
                (RelativeLayout) bindings[0]
                 ,
                (Toolbar) bindings[3]
        );
        
        
        this.recyclerView.setTag(null);
        this.overlay = (NitroOverlay) bindings[ 2 ];
        this.overlay.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, that is until executeBindings has consumed the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (699 == variableId) {
            setViewModel((NitroOverlayListener) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(NitroOverlayListener viewModel) {
        // Registers the listener as observable slot 0, so its notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NitroOverlayListener) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NitroOverlayListener ViewModel, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 362) {
            // Property 362 only sets 0x2, which refreshes the overlay data without attaching the
            // recycler view again.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive mid-binding set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NitroOverlayData viewModelOverlayData = null;
        NitroOverlayListener viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getOverlayData()
                viewModelOverlayData = viewModel.getOverlayData();
            }
        
        }
        // Mask 0x5 fires on a new model or a full invalidation; flags of 0x2 alone give 0x2 & 0x5
        // = 0, so the recycler view is not attached again.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            viewModel.attachRecyclerView(this.recyclerView);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the overlay receives null.
            this.overlay.setItem(viewModelOverlayData);
        }
    }
}
