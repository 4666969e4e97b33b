/*
 * Holds the single FrameLayout of a container layout; passing 0 to the base constructor reserves
 * no observable slots, so nothing is watched.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    public FrameLayoutBinding(Object bindingComponent, View root, FrameLayout FrameContainer) {
        super(bindingComponent, root, 0);
        this.frameContainer = FrameContainer;
    }
}
