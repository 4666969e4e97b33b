/*
 * Binds the search listing layout to typed fields: two search bars, a toolbar view, a list, an
 * overlay and two included strips. The inflate overloads create the tree and pass its root to
 * bind. bind looks up seven ids in a fixed order and wraps the cart button and promotion strip
 * includes in their own bindings. It throws on the first id it cannot find.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;
import com.daldelia.quickdelivery.databinding.GenericCartButtonBinding;
import com.daldelia.quickdelivery.databinding.InformationStripBinding;

/**
 * Holds the views of the search listing page: its search bar, list, overlays and bottom strips.
 */
public final class QdFragmentSearchListingBinding implements ViewBinding {

    /**
     * A plain View root; bind does no cast, so the layout's top-level element can be of any type.
     */
    @NonNull
    private final View rootView;

    /**
     * Built from the bottom_strip include through its own binding, not stored as a raw view.
     */
    @NonNull
    public final GenericCartButtonBinding bottomStrip;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final InformationStripBinding promotionStrip;

    /**
     * One of two QdSearchBar fields, each from a separate id (qd_search_bar and search_bar). The
     * layout needs both, or bind throws.
     */
    @NonNull
    public final QdSearchBar qdSearchBar;

    /**
     * Filled from the id rv_slp.
     */
    @NonNull
    public final RecyclerView rvSlp;
    @NonNull
    public final QdSearchBar searchBar;
    /**
     * Typed only as View, so callers must cast before using any toolbar-specific methods.
     */
    @NonNull
    public final View toolbar;

    /**
     * Takes the resolved views in bind's lookup order; bind never passes null.
     */
    public QdFragmentSearchListingBinding(@NonNull View rootView, @NonNull GenericCartButtonBinding bottomStrip, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull InformationStripBinding promotionStrip, @NonNull QdSearchBar qdSearchBar, @NonNull RecyclerView rvSlp, @NonNull QdSearchBar searchBar, @NonNull View toolbar) {
        this.rootView = rootView;
        this.bottomStrip = bottomStrip;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.qdSearchBar = qdSearchBar;
        this.rvSlp = rvSlp;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentSearchListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentSearchListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams, and the root is added separately, so the
        // layout's own root always reaches bind.
        View root = inflater.inflate(R.layout.qd_fragment_search_listing, parent, false);
        // A null parent combined with attachToParent set to true fails here.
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
    public static QdFragmentSearchListingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that was missing.
        int id;
        missingId: {
            id = R.id.bottom_strip;
            View bottomStripView = ViewBindings.findChildViewById(rootView, id);
            if (bottomStripView == null) {
                break missingId;
            }
            // The cart button include is resolved by its own binding before the other views are
            // looked up.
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
            // The promotion strip include is likewise bound through InformationStripBinding.
            InformationStripBinding promotionStrip = InformationStripBinding.bind(promotionStripView);
            id = R.id.qd_search_bar;
            QdSearchBar qdSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (qdSearchBar == null) {
                break missingId;
            }
            id = R.id.rv_slp;
            RecyclerView rvSlp = ViewBindings.findChildViewById(rootView, id);
            if (rvSlp == null) {
                break missingId;
            }
            id = R.id.search_bar;
            // Looked up after qd_search_bar; if both are missing, the message names qd_search_bar.
            QdSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new QdFragmentSearchListingBinding((View) rootView, bottomStrip, loadingErrorOverlay, promotionStrip, qdSearchBar, rvSlp, searchBar, toolbar);
        }
        // Converts the id to its package:id/entry name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
