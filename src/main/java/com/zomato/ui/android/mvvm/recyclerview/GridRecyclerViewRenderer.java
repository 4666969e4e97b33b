/*
 * A view holder that sets up the inner RecyclerView with id rv as a horizontal grid, taking its
 * adapter from the view model. It keeps the grid's scroll state across window detach and attach by
 * passing it through the view model. On each bind it updates the span count from DataListHolder
 * data and returns to the first item. Each method looks the RecyclerView up again and does nothing
 * when the layout has no such view.
 */
package com.zomato.ui.android.mvvm.recyclerview;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.data.DataListHolder;
import com.zomato.ui.android.mvvm.data.RecyclerData;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer;

import org.jetbrains.annotations.NotNull;

public final class GridRecyclerViewRenderer<T, VM extends ItemViewModel & RecyclerData<RecyclerView.Adapter<?>, T>> extends BaseBindingViewHolder<T, VM>
        implements ViewRenderer {
    public static final int DEFAULT_TYPE = 0;

    public GridRecyclerViewRenderer(@NotNull View itemView, @NotNull VM viewModel) {
        super(itemView, viewModel);
        setupRecyclerView();
    }

    public GridRecyclerViewRenderer(@NotNull ViewDataBinding binding, @NotNull VM viewModel) {
        super(binding, viewModel);
        setupRecyclerView();
    }

    /**
     * Both constructors call this, so the holder is configured as soon as it is built. A layout
     * without rv leaves the holder unconfigured, and every later method then returns early.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = findRecyclerView();
        if (recyclerView == null) {
            return;
        }
        // Starts with one span; setData changes it later when the bound data carries a different
        // span count.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(viewModel.getRecyclerAdapter());
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public final void onAttachToWindow() {
        RecyclerView recyclerView = findRecyclerView();
        if (recyclerView == null) {
            return;
        }
        // Detach hands the layout manager's state to viewModel.restoreSavedState. Attach passes
        // viewModel.getSavedState back into onRestoreInstanceState, so the state lives in the view
        // model between the two calls.
        recyclerView.getLayoutManager().onRestoreInstanceState(viewModel.getSavedState());
    }

    @Override
    public final void onDetachFromWindow() {
        RecyclerView recyclerView = findRecyclerView();
        if (recyclerView == null) {
            return;
        }
        viewModel.restoreSavedState(recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public final void setData(T data) {
        RecyclerView rv = findRecyclerView();
        // The cast relies on setupRecyclerView having installed a GridLayoutManager on this same
        // view.
        GridLayoutManager layoutManager = rv != null ? (GridLayoutManager) rv.getLayoutManager() : null;
        if (layoutManager != null && data instanceof DataListHolder) {
            DataListHolder dataListHolder = (DataListHolder) data;
            // The span is changed before super.setData binds the new data, and only when it
            // differs from the current value.
            if (layoutManager.getSpanCount() != dataListHolder.getSpanCount()) {
                layoutManager.setSpanCount(dataListHolder.getSpanCount());
            }
        }
        super.setData(data);
        if (layoutManager != null) {
            // Runs after every bind, so a reused holder starts at the first item rather than at
            // the previous data's offset.
            layoutManager.scrollToPosition(0);
        }
    }

    public final RecyclerView findRecyclerView() {
        return itemView.findViewById(R.id.rv);
    }
}
