/*
 * Binds a NitroOverlayListener to a layout made of a root FrameLayout, a video Container and a
 * NitroOverlay. setVariable stores the listener and observes it in slot 0. executeBindings pushes
 * the listener's overlay data into the overlay. It lets the listener set up the video container
 * only when the listener itself changed or everything was invalidated. Dirty bits: 1 for the
 * listener, 2 for its property 362, 4 for invalidateAll.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayListener;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class OverlayBinding extends ContainerBinding {
    /**
     * Starts at -1 so every bit is dirty before the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final NitroOverlay overlay;

    public OverlayBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots (FrameLayout, Container, NitroOverlay) and no id-only views, so the id table
        // is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views already resolved by mapBindings.
    private OverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0], (Container) bindings[1]);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.rootLayout.setTag(null);
        this.videoContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        NitroOverlayListener nitroOverlayListener = (NitroOverlayListener) object;
        // Field id 0, the whole listener, sets bit 1 and property 362 sets bit 2; any other id is
        // not tracked and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 362) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only variable id 699 is handled: the listener is stored, observed, marked with bit 1 and
        // rebound; other ids return false.
        if (699 == variableId) {
            NitroOverlayListener nitroOverlayListener = (NitroOverlayListener) variable;
            updateRegistration(0, nitroOverlayListener);
            this.mAdapter = nitroOverlayListener;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NitroOverlayData nitroOverlayData = null;
        NitroOverlayListener nitroOverlayListener = this.mAdapter;
        // 7 covers all three bits, so any change, even property 362 alone, re-reads
        // getOverlayData.
        long dirty = j & 7L;
        if (dirty != 0L && nitroOverlayListener != null) {
            nitroOverlayData = nitroOverlayListener.getOverlayData();
        }
        // With a null listener the overlay still receives setItem(null).
        if (dirty != 0L) {
            BaseNitroOverlay baseOverlay = this.overlay;
            baseOverlay.setItem(nitroOverlayData);
        }
        // Mask 5 omits bit 2, so a change of property 362 refreshes the overlay data without
        // calling setupContainer again.
        if ((j & 5L) != 0L && nitroOverlayListener != null) {
            nitroOverlayListener.setupContainer(this.videoContainer);
        }
    }
}
