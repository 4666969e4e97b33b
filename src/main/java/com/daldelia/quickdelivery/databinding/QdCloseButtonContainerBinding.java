/*
 * Wraps the close button container layout, whose only bound view is its FrameLayout root. inflate
 * inflates the layout detached and passes that root to bind. bind does no id lookups, only a null
 * check and a cast.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;

/**
 * Holds the close button included at the top of the quick delivery bottom sheets; the sheets show
 * its root and set the click listener on it.
 */
public final class QdCloseButtonContainerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    public QdCloseButtonContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCloseButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdCloseButtonContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_close_button_container, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdCloseButtonContainerBinding bind(@NonNull View rootView) {
        // No child ids are looked up, so a null root is the only missing-view case this binding
        // reports; the message is the parameter's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the root to be a FrameLayout; a root of another type fails with
        // ClassCastException.
        return new QdCloseButtonContainerBinding((FrameLayout) rootView);
    }
}
