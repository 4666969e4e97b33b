/*
 * Holds a list screen rooted at a ConstraintLayout: an included toolbar, a LoadingErrorOverlay and
 * a RecyclerView. The constructor stores each reference unchanged and getRoot returns the
 * ConstraintLayout; no lookups happen here.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class ToolbarOverlayRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ToolbarBinding, so toolbar.toolbar is the Toolbar view and toolbar.tvToolbarTitle its
     * title text.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;
    @NonNull
    public final RecyclerView recyclerView;

    public ToolbarOverlayRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull LoadingErrorOverlay loadingErrorOverlay,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
