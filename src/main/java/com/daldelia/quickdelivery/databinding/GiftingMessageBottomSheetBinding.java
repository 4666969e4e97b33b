/*
 * Binds the gifting message sheet to typed fields: inflate builds the tree from the layout
 * resource and bind looks up the required views under its root. The top button container is an
 * included layout, so bind wraps the found view in that layout's own binding and stores the result
 * instead of the raw view.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;

/**
 * The gifting message sheet: the included close button on top, the page list and its sticky header
 * overlay.
 */
public final class GiftingMessageBottomSheetBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a view; its views are reached through its own fields.
     */
    @NonNull
    public final QdCloseButtonContainerBinding topButtonContainer;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final StickyOverlay stickyOverlay;

    public GiftingMessageBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull QdCloseButtonContainerBinding topButtonContainer, @NonNull RecyclerView rvView, @NonNull StickyOverlay stickyOverlay) {
        this.rootView = rootView;
        this.topButtonContainer = topButtonContainer;
        this.rvView = rvView;
        this.stickyOverlay = stickyOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftingMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned rather than parent. It is added
        // to parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.gifting_message_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static GiftingMessageBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.top_button_container;
            View topButtonContainerView = ViewBindings.findChildViewById(rootView, id);
            if (topButtonContainerView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything this call throws surfaces ahead of a
            // missing rv_view or sticky_overlay.
            QdCloseButtonContainerBinding topButtonContainer = QdCloseButtonContainerBinding.bind(topButtonContainerView);
            id = R.id.rv_view;
            RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
            if (rvView == null) {
                break missingId;
            }
            id = R.id.sticky_overlay;
            StickyOverlay stickyOverlay = ViewBindings.findChildViewById(rootView, id);
            if (stickyOverlay == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a FrameLayout.
            return new GiftingMessageBottomSheetBinding((FrameLayout) rootView, topButtonContainer, rvView, stickyOverlay);
        }
        // id still holds the lookup that failed, e.g. R.id.sticky_overlay when only the overlay is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
