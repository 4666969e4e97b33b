/*
 * Gives typed access to four views of a toolbar layout: a background view, a container, a back
 * icon and a title text view. The layout can be inflated through either inflate overload, which
 * both end in bind, or an existing root can be passed to bind directly. bind resolves the four ids
 * in a fixed order and builds the binding only after every lookup succeeds. Otherwise it throws
 * before any instance exists.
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
 * Holds the feed screen's toolbar: its background, the container with the back icon and the title, which the status bar styler tints as the feed scrolls.
 */
public final class QdFeedToolbarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so the background can be any view class in the layout.
     */
    @NonNull
    public final View toolbarBackground;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ZTextView toolbar;

    public QdFeedToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View toolbarBackground, @NonNull ConstraintLayout toolbarContainer, @NonNull ImageView backIcon, @NonNull ZTextView toolbar) {
        this.rootView = rootView;
        this.toolbarBackground = toolbarBackground;
        this.toolbarContainer = toolbarContainer;
        this.backIcon = backIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFeedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFeedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false at this step so the view is not added twice; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.qd_feed_toolbar, parent, false);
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
    public static QdFeedToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order of the fields, and each one records its id before it searches.
        // So when several views are absent, the message names whichever comes first: with both
        // back_icon and toolbar missing, it reports back_icon.
        missingId: {
            id = R.id.toolbar_background;
            View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }
            id = R.id.toolbar_container;
            ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ZTextView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new QdFeedToolbarBinding((ConstraintLayout) rootView, toolbarBackground, toolbarContainer, backIcon, toolbar);
        }
        // Resources.getResourceName gives the full package:type/entry form of the failed id, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
