/*
 * Gives typed access to a feed page layout: a search bar, a swipe-refresh container, a list, two
 * overlays and two bottom strips. The two strips are included layouts, so bind finds each strip's
 * root and hands it to that layout's own binder. The other five views are stored as they are
 * found. Lookups run in a fixed order and share one error path, and both inflate overloads reach
 * bind, so a returned binding has every part resolved.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;

/**
 * Holds the views of the feed page: its search bar, pull-to-refresh list, overlays and bottom
 * strips.
 */
public final class QdFragmentFeedBinding implements ViewBinding {

    /**
     * Held as a plain View; the cast in bind accepts any root type.
     */
    @NonNull
    private final View rootView;

    /**
     * A nested binding over the view with id bottom_strip; its inner views are reached through
     * this object, not through fields here.
     */
    @NonNull
    public final GenericCartButtonBinding bottomStrip;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Also a nested binding, built from the view with id promotion_strip by the information strip
     * layout's own binder.
     */
    @NonNull
    public final InformationStripBinding promotionStrip;

    @NonNull
    public final QdSearchBar qdFeedSearchBar;

    @NonNull
    public final RecyclerView qdRv;

    @NonNull
    public final SwipeRefreshLayout qdSwipeRefreshLayout;

    @NonNull
    public final StickyOverlay stickyOverlay;

    public QdFragmentFeedBinding(@NonNull View rootView, @NonNull GenericCartButtonBinding bottomStrip, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull InformationStripBinding promotionStrip, @NonNull QdSearchBar qdFeedSearchBar, @NonNull RecyclerView qdRv, @NonNull SwipeRefreshLayout qdSwipeRefreshLayout, @NonNull StickyOverlay stickyOverlay) {
        this.rootView = rootView;
        this.bottomStrip = bottomStrip;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.qdFeedSearchBar = qdFeedSearchBar;
        this.qdRv = qdRv;
        this.qdSwipeRefreshLayout = qdSwipeRefreshLayout;
        this.stickyOverlay = stickyOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left false during inflation so the parent only supplies layout params, and
        // the view is never added twice.
        View root = inflater.inflate(R.layout.qd_fragment_feed, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdFragmentFeedBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so a break from this labeled block leaves id on
        // the view that was not found, and the code below reports that view.
        missingId: {
            id = R.id.bottom_strip;
            View bottomStripView = ViewBindings.findChildViewById(rootView, id);
            if (bottomStripView == null) {
                break missingId;
            }
            // Called only after the null check above, so the nested binder receives a real view.
            // Any error inside the included layout comes from that binder, not from this method.
            GenericCartButtonBinding bottomStrip = GenericCartButtonBinding.bind(bottomStripView);
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.promotion_strip;
            View promotionStripView = ViewBindings.findChildViewById(rootView, id);
            if (promotionStripView == null) {
                break missingId;
            }
            // Same pattern as the bottom strip: check the included root first, then let its own
            // binder resolve its children.
            InformationStripBinding promotionStrip = InformationStripBinding.bind(promotionStripView);
            id = R.id.qd_feed_search_bar;
            QdSearchBar qdFeedSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (qdFeedSearchBar == null) {
                break missingId;
            }
            id = R.id.qd_rv;
            RecyclerView qdRv = ViewBindings.findChildViewById(rootView, id);
            if (qdRv == null) {
                break missingId;
            }
            id = R.id.qd_swipe_refresh_layout;
            // Looked up by id like any other view, so the refresh container and the list are
            // resolved independently, without relying on one being inside the other.
            SwipeRefreshLayout qdSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (qdSwipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.sticky_overlay;
            StickyOverlay stickyOverlay = ViewBindings.findChildViewById(rootView, id);
            if (stickyOverlay == null) {
                break missingId;
            }
            // The cast to View always succeeds, so no root type is required here.
            return new QdFragmentFeedBinding((View) rootView, bottomStrip, loadingErrorOverlay, promotionStrip, qdFeedSearchBar, qdRv, qdSwipeRefreshLayout, stickyOverlay);
        }
        // getResourceName yields the package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
