/*
 * Binds a frame holding a recycler view and a NitroOverlay to a NitroOverlayListener, which
 * supplies the overlay data and is handed the recycler view. setViewModel or an observed change
 * records bits in dirtyFlags and requests a rebind, and executeBindings takes and clears those
 * bits under the lock. Bit 4 is the full refresh from invalidateAll, bit 1 a new view model, and
 * bit 2 property 362.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayListener;

public final class RecyclerViewFragmentBinding extends SimpleRvActivityBinding2 {
    public long dirtyFlags = -1L;
    @NonNull
    public final NitroOverlay overlay;

    public RecyclerViewFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: 0 the frame, 1 the recycler view, 2 the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecyclerViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (RecyclerView) bindings[1]);
        this.frameLayout.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(NitroOverlayListener viewModel) {
        // Slot 0 holds the listener, replacing any earlier registration, so its property changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NitroOverlayData overlayData = null;
        NitroOverlayListener viewModel = this.viewModel;
        // 7 = 4 + 2 + 1, so a new view model, property 362 or a full refresh updates the overlay.
        // With a null view model the overlay receives null data.
        long overlayFlags = dirtyFlags & 7;
        if (overlayFlags != 0 && viewModel != null) {
            overlayData = viewModel.getOverlayData();
        }
        if (overlayFlags != 0) {
            this.overlay.setItem(overlayData);
        }
        // 5 = 4 + 1 leaves out property 362. The recycler view is therefore attached only on a
        // full refresh or a new view model, not on every overlay change.
        if ((dirtyFlags & 5) != 0 && viewModel != null) {
            viewModel.attachRecyclerView(this.recyclerView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which both masks in executeBindings contain.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NitroOverlayListener) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Ids 0 and 362 each set a bit and return true. Any other id returns false and requests no
     * rebind.
     */
    private boolean onChangeViewModel(NitroOverlayListener viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 362) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 699 returns false and leaves the binding unchanged.
        if (699 != variableId) {
            return false;
        }
        setViewModel((NitroOverlayListener) variable);
        return true;
    }
}
