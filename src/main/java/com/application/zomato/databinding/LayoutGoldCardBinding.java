/*
 * Fills a gold card's image, title and subtitle from the data held by a GoldCardViewModel.
 * setViewModel registers the model in observed slot 0, notifies id 702 and requests a rebind;
 * executeBindings then reads getData and writes all three views in one pass. With no model or no
 * data each view is given null, so earlier content is cleared rather than kept.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldCardViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.zdatakit.restaurantModals.GoldCardData;

/**
 * Binding of layout/layout_gold_card: the image, title and subtitle show the GoldCardViewModel's
 * data. Bit 1 marks a new or changed view model, and bit 2 marks a full invalidate.
 */
public final class LayoutGoldCardBinding extends GoldCardBinding {
    public long mDirtyFlags;

    public LayoutGoldCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 3 are the image, title and subtitle (ids image, title, subtitle).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutGoldCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ZTextView) bindings[2], (ZTextView) bindings[3]);
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        // Clears the layout tags mapBindings used to locate these views, so they no longer carry
        // binding markers.
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(GoldCardViewModel viewModel) {
        // Registering first means changes on the new model reach onFieldChange and the previous
        // model is no longer watched.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells listeners on this binding that property 702, the id setVariable accepts for the
        // view model, has changed.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged while this pass runs is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GoldCardViewModel viewModel = this.mViewModel;
        // Example: flags of 1, 2 or 3 pass this test and rebind all three views; 0 means nothing
        // changed and the views are left alone.
        if ((dirtyFlags & 3) == 0) {
            return;
        }
        GoldCardData data = viewModel != null ? viewModel.getData() : null;
        // A null URL is passed when there is no data; what the image then shows is up to
        // loadImageWithUrl.
        ViewUtils2.loadImageWithUrl(this.image, data != null ? data.getImage() : null);
        this.title.setText(data != null ? data.getTitle() : null);
        this.subtitle.setText(data != null ? data.getSubtitle() : null);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of the view model marks the binding dirty.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any other id is declined without touching the model; for 702, a value of the wrong type
        // throws ClassCastException in the cast below.
        if (702 != variableId) {
            return false;
        }
        setViewModel((GoldCardViewModel) value);
        return true;
    }
}
