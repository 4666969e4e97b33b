/*
 * Abstract data-binding holder for a layout with one RecyclerView. It carries a
 * DailyMenuListViewModel that subclasses store through setViewModel, and it has no binding logic
 * of its own.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.activities.dailytextmenu.DailyMenuListViewModel;

public abstract class AbstractDailyTextMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public DailyMenuListViewModel viewModel;

    public abstract void setViewModel(@Nullable DailyMenuListViewModel dailyMenuListViewModel);

    public AbstractDailyTextMenuBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        // The 1 reserves one observed-field slot in ViewDataBinding.
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
    }
}
