/*
 * Abstract binding base for a layout whose only exposed view is a ShimmerChildView. It reserves no
 * observable slots.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.molecules.ShimmerChildView;

public abstract class ShimmerSubtitleBaseBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerChildView shimmerView;

    public ShimmerSubtitleBaseBinding(Object bindingComponent, View root, ShimmerChildView shimmerChildView) {
        // Zero local observable slots, since subclasses bind no view model.
        super(bindingComponent, root, 0);
        this.shimmerView = shimmerChildView;
    }
}
