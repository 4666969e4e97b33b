/*
 * Base binding for the recycler-view activity layout: it holds the recycler view, its
 * RelativeLayout container, the toolbar, and the NitroOverlayListener that
 * ActivityNitroRecyclerViewBinding stores in setViewModel and reads in executeBindings.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.simpleRvActivity.NitroOverlayListener;

public abstract class SimpleRvActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    public NitroOverlayListener mViewModel;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final Toolbar toolbar;

    public SimpleRvActivityBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, RelativeLayout container, Toolbar toolbar) {
        // The one reserved observable slot is the one the subclass registers the listener under,
        // with index 0.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(NitroOverlayListener viewModel);
}
