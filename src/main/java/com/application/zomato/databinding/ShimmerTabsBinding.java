package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the tabs shimmer placeholder's binding; the layout binds no variables and exposes no
 * views.
 */
public abstract class ShimmerTabsBinding extends ViewDataBinding {

    public ShimmerTabsBinding(Object bindingComponent, View root) {
        // Zero observable slots, since nothing is bound.
        super(bindingComponent, root, 0);
    }
}
