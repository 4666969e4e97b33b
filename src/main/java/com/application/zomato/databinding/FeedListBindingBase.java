/*
 * Abstract binding for a feed list that keeps the RecyclerView its subclass passes in and sends a
 * local-field count of 1 up to FeedListBinding. It leaves setViewModel to subclasses and offers
 * the viewModel field for the bound FeedListFragmentViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;

public abstract class FeedListBindingBase extends FeedListBinding {
    @NonNull
    public final RecyclerView recyclerView;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(FeedListFragmentViewModel viewModel);
    public FeedListFragmentViewModel viewModel;
    public FeedListBindingBase(Object _bindingComponent, View _root, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }
}
