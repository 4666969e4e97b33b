/*
 * Binds one out-of-stock tab: inflate creates it from R.layout.qd_oos_tab, and bind finds the
 * container and the title beneath the root, throwing on the first one missing.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * One out-of-stock recommendations tab: the styled container holding the product name.
 */
public final class QdOosTabBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found beneath the root, so it is a separate LinearLayout from rootView even though both have
     * the same type.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZTextView title;

    public QdOosTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent for layout params only and attaches by hand; a null parent with attachToParent
     * true fails at addView.
     */
    @NonNull
    public static QdOosTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_oos_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdOosTabBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the failing lookup; for example, it is R.id.title when the
        // container was found but the title was not.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The layout's root element must be a LinearLayout for this cast to succeed.
            return new QdOosTabBinding((LinearLayout) rootView, container, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
