/*
 * Keeps a ConstraintLayout root together with a LoadingErrorOverlay reference, so the overlay can
 * be driven without a view lookup. Built only through the constructor; getRoot returns the
 * ConstraintLayout rather than the overlay.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class LoadingOverlayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    public LoadingOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
