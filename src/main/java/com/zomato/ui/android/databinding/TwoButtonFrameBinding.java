/*
 * Abstract binding base for a layout holding two ZButtons (primary and secondary) inside a
 * FrameLayout; it only keeps references to those views and declares no variables or observable
 * slots.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class TwoButtonFrameBinding extends ViewDataBinding {

    public static final int BINDING_ID = 0;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ZButton primaryButton;

    @NonNull
    public final ZButton secondaryButton;

    public TwoButtonFrameBinding(Object bindingComponent, View root, ZButton primaryButton, ZButton secondaryButton, FrameLayout container) {
        // Zero observable slots, so nothing here triggers a rebind on its own.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
    }

}
