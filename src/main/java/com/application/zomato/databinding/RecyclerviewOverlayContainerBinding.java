/*
 * Binds an OverlayViewModel to the NitroOverlay inside a FrameLayout root that also holds a
 * RecyclerView. setViewModel and the model's change callbacks set bits in mDirtyFlags: 1 for the
 * whole model, 2 for property 362 and 4 for a full refresh. executeBindings takes and clears them
 * under the lock, then hands the model's overlay data to the overlay whenever any bit was set. The
 * recycler view is only located, never bound.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;

public final class RecyclerviewOverlayContainerBinding extends OverlayRecyclerBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public RecyclerviewOverlayContainerBinding(androidx.databinding.DataBindingComponent bVar, @NonNull View view) {
        // Three slots: 0 is the root, 1 the overlay and 2 the recycler view.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerviewOverlayContainerBinding(androidx.databinding.DataBindingComponent bVar, View view, Object[] bindings) {
        super(bVar, view, (NitroOverlay) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.overlay.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the bit above the two model bits and falls inside mask 7.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 129 is accepted, the same id that setViewModel announces.
        if (129 != i) {
            return false;
        }
        setViewModel((OverlayViewModel) obj);
        return true;
    }

    private void setViewModel(@Nullable OverlayViewModel overlayViewModel) {
        // Observes the model in slot 0, the one slot the superclass reserves.
        updateRegistration(0, overlayViewModel);
        this.mViewModel = overlayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    private boolean onChangeViewModel(OverlayViewModel overlayViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 362) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((OverlayViewModel) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        NitroOverlayData nitroOverlayData = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverlayViewModel overlayViewModel = this.mViewModel;
        // Overlay data is read only when a bit is set and a model exists; otherwise it stays null.
        if (!((j & 7) == 0 || overlayViewModel == null)) {
            nitroOverlayData = overlayViewModel.getOverlayData();
        }
        if ((j & 7) != 0) {
            // For example, setViewModel(null) leaves j at 1, and 1 & 7 is nonzero, so the overlay
            // receives null.
            this.overlay.setItem(nitroOverlayData);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the recycler view needs an id entry; the root and the overlay are found by binding
        // tags.
        sparseIntArray.put(R.id.rv, 2);
    }
}
