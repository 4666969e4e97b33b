/*
 * Stores a ConstraintLayout root with its LinearLayout container and title text as final fields.
 * It has no inflate or bind, so whoever builds it must find those views and pass them in
 * constructor order. Nothing checks that they are non-null or belong to that root.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the print settings snippet (qd_print_settings): the feature container and the title.
 */
public final class PrintSettingsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZTextView title;

    public PrintSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
