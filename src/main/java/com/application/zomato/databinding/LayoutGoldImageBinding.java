/*
 * Binds a single image to a GoldImageViewModel by loading the URL from the view model's data into
 * the image view. setViewModel and invalidateAll mark the binding dirty and call requestRebind.
 * executeBindings then passes the current URL to ViewModelBindings.loadImage. Generic code can set
 * the view model through variable id 702.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.red.nitro.unlockflow.data.GoldTopSpacingData;
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldImageViewModel;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class LayoutGoldImageBinding extends GoldImageBinding {
    /**
     * Bit value 1 marks a view-model change and bit value 2 marks invalidateAll. Mask 3 in
     * executeBindings covers both bits.
     */
    public long dirtyFlags;

    public LayoutGoldImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 2 slots with no id map. Slot 0 is the root FrameLayout and slot 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutGoldImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.dirtyFlags = -1;
        this.image.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(GoldImageViewModel viewModel) {
        updateRegistration(0, viewModel);
        // Stores into mViewModel, the field declared by GoldImageBinding. This is the field that
        // executeBindings reads.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        String data;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoldImageViewModel viewModel = this.mViewModel;
        String imageData = null;
        long j = dirtyFlags2 & 3;
        // With a view model present, a missing data object or a null URL is replaced by an empty
        // string. loadImage therefore gets null only when the view model itself is null.
        if (!(j == 0 || viewModel == null)) {
            GoldTopSpacingData goldTopSpacingData = viewModel.data;
            if (!(goldTopSpacingData == null || (data = goldTopSpacingData.url) == null)) {
                imageData = data;
            } else {
                imageData = "";
            }
        }
        if (j != 0) {
            ViewModelBindings.loadImage(imageData, this.image);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        GoldImageViewModel goldImageViewModel = (GoldImageViewModel) object;
        // Only whole-object changes (fieldId 0) mark the binding dirty. Property-level events are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This layout uses variable id 702, not 699. Any other id returns false.
        if (702 != variableId) {
            return false;
        }
        setViewModel((GoldImageViewModel) variable);
        return true;
    }
}
