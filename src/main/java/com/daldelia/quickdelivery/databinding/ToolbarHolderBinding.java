/*
 * Wraps a ConstraintLayout root together with an included toolbar kept as a ToolbarBinding, so its
 * back icon, right icon and title are reachable as fields. Only the constructor creates it;
 * getRoot returns the ConstraintLayout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarHolderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarInclude;

    public ToolbarHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
