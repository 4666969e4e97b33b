/*
 * Holds a LinearLayout screen root with a header include, a LoadingErrorOverlay and a
 * RecyclerView. The constructor stores each reference unchanged and getRoot returns the
 * LinearLayout; no lookups or checks happen here.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.CommonHeaderBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class LinearOverlayRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Although named toolbar, this is a CommonHeaderBinding for an included header, not a Toolbar
     * view; use its own members to reach the header's children.
     */
    @NonNull
    public final CommonHeaderBinding toolbar;
    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;
    @NonNull
    public final RecyclerView recyclerView;

    public LinearOverlayRecyclerBinding(@NonNull LinearLayout rootView,
            @NonNull CommonHeaderBinding toolbar,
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
