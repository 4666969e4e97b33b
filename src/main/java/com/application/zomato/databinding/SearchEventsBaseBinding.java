/*
 * Declares a list view with a sticky header container and the SearchEventsViewModel that
 * setViewModel stores in a concrete binding. getViewModel returns that field, which is null before
 * any model is set.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.search.events.viewModel.SearchEventsViewModel;
import com.zomato.ui.android.sticky.StickyHeadContainer;

public abstract class SearchEventsBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StickyHeadContainer stickyHeader;
    public SearchEventsViewModel mViewModel;

    public abstract void setViewModel(SearchEventsViewModel viewModel);

    public SearchEventsViewModel getViewModel() {
        return mViewModel;
    }

    public SearchEventsBaseBinding(Object bindingComponent, View root, RecyclerView recyclerView, StickyHeadContainer stickyHeader) {
        // Reserves two observable slots for the concrete binding's registrations.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.stickyHeader = stickyHeader;
    }
}
