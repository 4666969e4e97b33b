/*
 * Wraps only a ConstraintLayout root with no child references; the constructor stores it and
 * getRoot returns it, so this binding adds nothing beyond the root view.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlainConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public PlainConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
