/*
 * Wraps an inflated separator row and keeps a view model that no binding expression reads.
 * executeBindings only clears the dirty flag, so setting the model changes nothing on screen.
 */
package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.user.profile.viewModel.SeperatorViewModel;

/**
 * Binding of layout/item_seperator, holding the separator's view model.
 */
public final class SeperatorItemBinding extends ViewDataBinding {
    @Nullable
    private SeperatorViewModel viewModel;
    public long mDirtyFlags;

    public SeperatorItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root; no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SeperatorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set here, then replaced by 1 in invalidateAll, which leaves a pass pending.
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SeperatorItemBinding bind(@NonNull View view) {
        // Returns whatever binding the app's mapper makes for the view's layout; the cast holds
        // only when the mapper returns this class.
        return (SeperatorItemBinding) DataBindingUtil.bind(view);
    }

    @Nullable
    public SeperatorViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SeperatorViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, since nothing reads the model.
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
        return false;
    }
}
