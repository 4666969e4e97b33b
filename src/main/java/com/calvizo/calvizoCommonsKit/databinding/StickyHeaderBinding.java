/*
 * Holds a header row under a LinearLayout root: a StickyContainer plus left and right LinearLayout
 * containers. The constructor stores each view once, and getRoot returns the root.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer;

public final class StickyHeaderBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final StickyContainer stickyContainer;

    /**
     * The StickyContainer sits between the two side containers in the argument list. Since both
     * sides are LinearLayout, a left-right swap still compiles.
     */
    public StickyHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftContainer, @NonNull StickyContainer stickyContainer, @NonNull LinearLayout rightContainer) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.stickyContainer = stickyContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
