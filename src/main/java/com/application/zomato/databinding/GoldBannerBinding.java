/*
 * Binds the gold banner row without applying any data to its views: the root is the only mapped
 * view, the view model is only stored, and a rebind just clears the dirty flag. Code that shows
 * the banner reads the model back through getViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.GoldBannerVM;

/**
 * Binding of the gold banner row, holding the banner's view model.
 */
public final class GoldBannerBinding extends ViewDataBinding {
    @Nullable
    private GoldBannerVM viewModel;
    public long mDirtyFlags;

    public GoldBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, the root at index 0, with no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private GoldBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty for a moment; invalidateAll below narrows it to 1 and schedules
        // the first rebind.
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public GoldBannerVM getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable GoldBannerVM viewModel) {
        // Only stores the reference; no rebind is requested, as executeBindings reads nothing from
        // the model.
        this.viewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so the model cannot be set through the generic variable
        // route and setViewModel is the only way in.
        return false;
    }
}
