/*
 * Holds the views of a screen with a search bar, rooted at a ConstraintLayout. These are a
 * cart-button include, a content FrameLayout, a LoadingErrorOverlay, an information-strip include,
 * a QdSearchBar and a RecyclerView. Two members are nested bindings rather than views. The
 * constructor stores each reference as given and getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;

public final class SearchBarRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Named toolbar but typed as GenericCartButtonBinding, so the include's GenericCartButton is
     * reached through toolbar.cartButton, not through a Toolbar.
     */
    @NonNull
    public final GenericCartButtonBinding toolbar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;
    /**
     * headerInclude is an InformationStripBinding; its contents are reached through that binding's
     * own members.
     */
    @NonNull
    public final InformationStripBinding headerInclude;
    @NonNull
    public final QdSearchBar searchBar;
    @NonNull
    public final RecyclerView recyclerView;

    public SearchBarRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull GenericCartButtonBinding toolbar,
            @NonNull FrameLayout contentFrame,
            @NonNull LoadingErrorOverlay loadingErrorOverlay,
            @NonNull InformationStripBinding headerInclude,
            @NonNull QdSearchBar searchBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.headerInclude = headerInclude;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
