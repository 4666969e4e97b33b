/*
 * Holds a footer row under a LinearLayout root: left and right LinearLayout containers and a
 * StickyContainer. The constructor takes the left container, then the StickyContainer, then the
 * right container, and stores each once.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer;

public final class StickyFooterBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final StickyContainer stickyContainer;

    /**
     * Both side containers are LinearLayout, so swapping the second and fourth arguments compiles
     * and exchanges left and right.
     */
    public StickyFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftContainer, @NonNull StickyContainer stickyContainer, @NonNull LinearLayout rightContainer) {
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
