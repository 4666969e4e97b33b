/*
 * Abstract binding for the gold unlock screen that exposes the app bar, bottom sheet, progress
 * view, list, frame layout and toolbar as final fields and carries one UnlockFlowViewModel2. A
 * concrete subclass supplies the views in constructor order and implements setViewModel, deciding
 * how the model reaches the reserved observed slot and the views.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;

/**
 * Base of the gold unlock screen's binding: the views shared by every variant of the layout and
 * the screen's view model.
 */
public abstract class GoldUnlockActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ZBottomSheetHouse bottomSheet;
    @NonNull
    public final View progressView;
    /**
     * No adapter is set on this list here; the screen using the binding has to attach one.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Public and not final, and nothing in this class assigns it, so it stays null until a
     * subclass sets it and readers must allow for null.
     */
    @Nullable
    public UnlockFlowViewModel2 viewModel;

    public GoldUnlockActivityBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
                                     ZBottomSheetHouse bottomSheet, View progressView, RecyclerView recyclerView,
                                     FrameLayout frameLayout, Toolbar toolbar) {
        // One observable slot, the view model.
        super(bindingComponent, root, 1);
        this.appBarLayout = appBarLayout;
        this.bottomSheet = bottomSheet;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored, registered and whether a
     * rebind follows.
     */
    public abstract void setViewModel(@Nullable UnlockFlowViewModel2 viewModel);
}
