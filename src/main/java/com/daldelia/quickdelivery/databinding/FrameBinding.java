/*
 * Keeps a ConstraintLayout root together with a FrameLayout reference named frameContainer. Only
 * the constructor creates it, storing both as given, and getRoot returns the ConstraintLayout,
 * never the frame.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    public FrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
