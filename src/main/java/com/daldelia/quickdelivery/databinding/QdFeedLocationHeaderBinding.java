/*
 * Gives typed access to the back button and title of a header layout, so callers need no lookups
 * of their own. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. A binding returned by bind never holds a null view, because bind checks each
 * lookup before it calls the constructor.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the feed screen's location header: the back button and the location title.
 */
public final class QdFeedLocationHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ZTextView locationTitle;

    public QdFeedLocationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToolbarBack, @NonNull ZTextView locationTitle) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.locationTitle = locationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFeedLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFeedLocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attachment is
        // always false here. The view is added on the next line only when asked.
        View root = inflater.inflate(R.layout.qd_feed_location_header, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdFeedLocationHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path, and id still holds
        // the id that failed. For example, if the back button is found but location_title is not,
        // id is R.id.location_title when the block exits.
        missingId: {
            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }
            id = R.id.location_title;
            ZTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new QdFeedLocationHeaderBinding((ConstraintLayout) rootView, ivToolbarBack, locationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
