/*
 * Holds a BlogItemViewModel for a feed blog row without pushing any of its data into views: the
 * root is the only mapped view and a rebind only clears the dirty flag. Setting a model does
 * schedule a rebind, so hasPendingBindings reports true until the next frame runs executeBindings.
 */
package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.user.profile.viewModel.BlogItemViewModel;

/**
 * Binding of the blog row of a profile feed (layout_feed_blog), holding the row's view model; the
 * row's views read it through the view holder.
 */
public final class LayoutFeedBlogBinding extends ViewDataBinding {
    @Nullable
    private BlogItemViewModel viewModel;
    public long mDirtyFlags;

    public LayoutFeedBlogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root, with no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutFeedBlogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 is replaced straight away by invalidateAll, which sets bit 1 and schedules the first
        // pass.
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public BlogItemViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable BlogItemViewModel viewModel) {
        this.viewModel = viewModel;
        // Each set, even of the same model or of null, marks the binding dirty and requests a
        // rebind.
        invalidateAll();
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
        // Returns false for every id, so the model can be set only through setViewModel.
        return false;
    }
}
