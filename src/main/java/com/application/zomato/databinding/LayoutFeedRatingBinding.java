/*
 * Keeps a FeedRatingItemViewModel for a feed rating row while writing nothing from it into views;
 * the root is the sole mapped view and executeBindings only resets the dirty flag. Assigning a
 * model schedules a rebind, so the binding reports pending work until the next frame clears it.
 */
package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.user.profile.viewModel.FeedRatingItemViewModel;

/**
 * Binding of the rating row of a profile feed (layout_feed_rating), holding the row's view model; the
 * row's views read it through the view holder.
 */
public final class LayoutFeedRatingBinding extends ViewDataBinding {
    @Nullable
    private FeedRatingItemViewModel viewModel;
    public long mDirtyFlags;

    public LayoutFeedRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot for the root; no included layouts and no view id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutFeedRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The all-bits value lasts only until invalidateAll below sets the flag to 1 and queues
        // the first rebind.
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public FeedRatingItemViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable FeedRatingItemViewModel viewModel) {
        this.viewModel = viewModel;
        // Whatever is passed, including null or the current model, the binding is flagged dirty
        // and a rebind is queued.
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
        // Nothing is registered for observation, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Every id is declined, leaving setViewModel as the only way to attach a model.
        return false;
    }
}
