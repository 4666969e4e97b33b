/*
 * Holds a ConstraintLayout root and the ShimmerView inside it, both stored once by the
 * constructor. getRoot hands back the root, while the shimmer is reached through its field.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ShimmerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShimmerView shimmerView;

    public ShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerView shimmerView) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
