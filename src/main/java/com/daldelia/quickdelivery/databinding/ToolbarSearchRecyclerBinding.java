/*
 * Holds a list screen under a ConstraintLayout root: a cart-button include, a LoadingErrorOverlay,
 * an information-strip include and a RecyclerView. Two members are nested bindings, and instances
 * come only from the constructor, which stores each reference as given.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class ToolbarSearchRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as GenericCartButtonBinding despite its name, so the include's button is
     * toolbarInclude.cartButton.
     */
    @NonNull
    public final GenericCartButtonBinding toolbarInclude;
    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;
    /**
     * Named searchInclude but typed as InformationStripBinding; its views are reached through that
     * binding's members.
     */
    @NonNull
    public final InformationStripBinding searchInclude;
    @NonNull
    public final RecyclerView recyclerView;

    public ToolbarSearchRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull GenericCartButtonBinding toolbarInclude,
            @NonNull LoadingErrorOverlay loadingErrorOverlay,
            @NonNull InformationStripBinding searchInclude,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.searchInclude = searchInclude;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
