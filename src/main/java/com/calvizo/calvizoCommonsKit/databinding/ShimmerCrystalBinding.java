package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.molecules.ShimmerView;

/**
 * Holds the crystal page's loading shimmer: its root and the bottom sheet shimmer inside it.
 */
public final class ShimmerCrystalBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShimmerView shimmerView;

    public ShimmerCrystalBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShimmerView shimmerView) {
        this.rootLayout = rootLayout;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
