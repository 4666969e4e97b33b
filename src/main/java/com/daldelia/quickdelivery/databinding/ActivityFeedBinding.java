/*
 * Binds the feed activity's layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind finds each required child by id, wraps the toolbar and the location header in
 * their own bindings, and builds the object; the constructor only stores what bind found. The root
 * view is also used as rootContainer.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

/**
 * Holds the feed activity: the root container, the toolbar, the location header and the container the feed fragment goes into.
 */
public final class ActivityFeedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * The toolbar include, reached through its own binding. The field takes its name from the
     * include's id, root_layout.
     */
    @NonNull
    public final QdFeedToolbarBinding rootLayout;

    @NonNull
    public final QdFeedLocationHeaderBinding locationHeader;

    @NonNull
    public final FrameLayout feedContainer;

    public ActivityFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootContainer, @NonNull QdFeedToolbarBinding rootLayout, @NonNull QdFeedLocationHeaderBinding locationHeader, @NonNull FrameLayout feedContainer) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.rootLayout = rootLayout;
        this.locationHeader = locationHeader;
        this.feedContainer = feedContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and its root is added afterwards only when
        // asked. This way the parent still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.activity_feed, parent, false);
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
    public static ActivityFeedBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block: a missing view breaks out with id still holding the id that failed,
        // for the code after the block to report. A full match returns from inside the block.
        missingId: {
            // The root is itself the root container, so it needs no lookup and no null check.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            id = R.id.root_layout;
            View rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            QdFeedToolbarBinding binding_rootLayout = QdFeedToolbarBinding.bind(rootLayout);
            id = R.id.location_header;
            View locationHeader = ViewBindings.findChildViewById(rootView, id);
            if (locationHeader == null) {
                break missingId;
            }
            QdFeedLocationHeaderBinding binding_locationHeader = QdFeedLocationHeaderBinding.bind(locationHeader);
            id = R.id.feed_container;
            FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedContainer == null) {
                break missingId;
            }
            return new ActivityFeedBinding((ConstraintLayout) rootView, rootContainer, binding_rootLayout, binding_locationHeader, feedContainer);
        }
        // Turns the failing id into its full resource name, one ending in id/feed_container for
        // example, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
