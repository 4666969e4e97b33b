package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;

/**
 * Binding of layout/fragment_feed_list, holding the feed list's view model; the fragment finds
 * the list view itself.
 */
public final class FeedListBinding extends ViewDataBinding {
    @Nullable
    private FeedListFragmentViewModel viewModel;
    public long mDirtyFlags;

    public FeedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FeedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FeedListBinding bind(@NonNull View view) {
        return (FeedListBinding) DataBindingUtil.bind(view);
    }

    @Nullable
    public FeedListFragmentViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable FeedListFragmentViewModel viewModel) {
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
