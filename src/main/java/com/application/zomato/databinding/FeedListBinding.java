package com.application.zomato.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;

/**
 * The binding type of layout/fragment_feed_list as FeedListFragment names it; the layout's
 * binding (FeedListFragmentBinding, through FeedListBindingBase) is one.
 */
public abstract class FeedListBinding extends ViewDataBinding {

    protected FeedListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FeedListBinding bind(@NonNull View view) {
        return (FeedListBinding) DataBindingUtil.bind(view);
    }

    public abstract void setViewModel(@Nullable FeedListFragmentViewModel viewModel);
}
