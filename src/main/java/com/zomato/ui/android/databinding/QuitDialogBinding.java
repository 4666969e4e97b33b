package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Base binding of the quit dialog: its continue and quit buttons inside the container;
 * QuitDialogBindingImpl does the (variable-free) binding.
 */
public abstract class QuitDialogBinding extends ViewDataBinding {
    @NonNull
    public final ZButton continueButton;
    @NonNull
    public final ZButton quitButton;
    @NonNull
    public final FrameLayout container;

    public QuitDialogBinding(Object component, View root, ZButton continueButton, ZButton quitButton, FrameLayout container) {
        // No variables, so no observable slots.
        super(component, root, 0);
        this.continueButton = continueButton;
        this.quitButton = quitButton;
        this.container = container;
    }
}
