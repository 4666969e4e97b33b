/*
 * Binds the print landing page layout to typed fields: a toolbar include, a list and a
 * loading/error overlay. The inflate method creates the tree and passes its root to bind. bind
 * wraps the include in ToolbarBinding, looks up the remaining two ids and casts the root to
 * ConstraintLayout. Any id that is missing ends the lookup and makes bind throw.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * The print landing page: the included toolbar, the page list and its loading/error overlay.
 */
public final class QdFragmentPrintLandingPageBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout; bind casts the root to this type, so the layout's top-level
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for the included toolbar, not a plain view.
     */
    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    @NonNull
    public final RecyclerView printLandingPageRv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    public QdFragmentPrintLandingPageBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding includeToolbarSearch, @NonNull RecyclerView printLandingPageRv, @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.includeToolbarSearch = includeToolbarSearch;
        this.printLandingPageRv = printLandingPageRv;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type in place of View, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static QdFragmentPrintLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams, so the returned binding always wraps this
        // layout's root.
        View root = inflater.inflate(R.layout.qd_fragment_print_landing_page, parent, false);
        // Requires a non-null parent when attachToParent is true.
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
    public static QdFragmentPrintLandingPageBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so the shared throw can name the one that was missing.
        int id;
        missingId: {
            id = R.id.include_toolbar_search;
            View includeToolbarSearchView = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarSearchView == null) {
                break missingId;
            }
            // The toolbar's inner views are resolved by ToolbarBinding.bind from the included
            // root.
            ToolbarBinding includeToolbarSearch = ToolbarBinding.bind(includeToolbarSearchView);
            id = R.id.print_landing_page_rv;
            RecyclerView printLandingPageRv = ViewBindings.findChildViewById(rootView, id);
            if (printLandingPageRv == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new QdFragmentPrintLandingPageBinding((ConstraintLayout) rootView, includeToolbarSearch, printLandingPageRv, loadingErrorOverlay);
        }
        // getResourceName produces the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
