package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.molecules.VSearchBar;

/**
 * Holds a VSearchBar placed inside a content ConstraintLayout under the root.
 */
public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final VSearchBar searchBar;

    /**
     * rootView and contentContainer are both ConstraintLayout, so passing them in the wrong order
     * still compiles.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentContainer, @NonNull VSearchBar searchBar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
