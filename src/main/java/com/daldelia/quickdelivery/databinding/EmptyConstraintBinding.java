/*
 * Wraps a ConstraintLayout that has no referenced child views; the binding stores that root,
 * returns it from getRoot, and is created only through its constructor.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public EmptyConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
