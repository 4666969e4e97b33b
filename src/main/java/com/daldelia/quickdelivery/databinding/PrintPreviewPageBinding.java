/*
 * Gives typed access to the page inflated from qd_fragment_print_preview_page. Its
 * ConstraintLayout root holds an add-to-cart button, a bottom strip with its loader, a toolbar
 * include, a LoadingErrorOverlay, page-count and price texts, and a RecyclerView. Unlike the other
 * bindings here, the lookups sit inside the three-argument inflate, with no separate bind. An
 * instance therefore comes from inflating or from calling the constructor directly. The toolbar
 * include is bound through ToolbarBinding.bind as soon as it is found, before the remaining views
 * are checked.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PrintPreviewPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZButton addToCartButton;
    @NonNull
    public final LinearLayout bottomStripLayout;
    @NonNull
    public final ProgressBar bottomStripLoader;
    /**
     * A nested ToolbarBinding, not a view; its rootView is the Toolbar found under
     * include_toolbar_search.
     */
    @NonNull
    public final ToolbarBinding includeToolbarSearch;
    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;
    @NonNull
    public final ZTextView pageCount;
    @NonNull
    public final LinearLayout pageCountAndPricing;
    @NonNull
    public final RecyclerView printPreviewPageRecyclerView;
    @NonNull
    public final ZTextView printPrice;

    public PrintPreviewPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZButton addToCartButton,
            @NonNull LinearLayout bottomStripLayout,
            @NonNull ProgressBar bottomStripLoader,
            @NonNull ToolbarBinding includeToolbarSearch,
            @NonNull LoadingErrorOverlay loadingErrorOverlay,
            @NonNull ZTextView pageCount,
            @NonNull LinearLayout pageCountAndPricing,
            @NonNull RecyclerView printPreviewPageRecyclerView,
            @NonNull ZTextView printPrice) {
        this.rootView = rootView;
        this.addToCartButton = addToCartButton;
        this.bottomStripLayout = bottomStripLayout;
        this.bottomStripLoader = bottomStripLoader;
        this.includeToolbarSearch = includeToolbarSearch;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.pageCount = pageCount;
        this.pageCountAndPricing = pageCountAndPricing;
        this.printPreviewPageRecyclerView = printPreviewPageRecyclerView;
        this.printPrice = printPrice;
    }

    @NonNull
    public static PrintPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintPreviewPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so inflate returns the page root itself, which the casts and lookups
        // below need; with true it would return parent instead.
        View rootView = inflater.inflate(R.layout.qd_fragment_print_preview_page, parent, false);
        // parent must be non-null when attachToParent is true. The root is added before any
        // lookup, so a missing view throws after the root is already in parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            id = R.id.add_to_cart_btn;
            // The constant R.id.add_to_cart_btn is passed directly instead of id, which holds the
            // same value; both must change together if the id changes. The same holds for every
            // lookup below.
            ZButton addToCartButton = (ZButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.add_to_cart_btn);
            if (addToCartButton == null) {
                break missingId;
            }

            id = R.id.bottom_strip_layout;
            LinearLayout bottomStripLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_strip_layout);
            if (bottomStripLayout == null) {
                break missingId;
            }

            id = R.id.bottom_strip_loader;
            ProgressBar bottomStripLoader = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_strip_loader);
            if (bottomStripLoader == null) {
                break missingId;
            }

            id = R.id.include_toolbar_search;
            // Fetched as a plain View because the included toolbar is bound right after by
            // ToolbarBinding.
            View includeToolbarSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.include_toolbar_search);
            if (includeToolbarSearch == null) {
                break missingId;
            }
            // ToolbarBinding.bind can throw its own missing-view error, or ClassCastException if
            // the include root is not a Toolbar, before the later ids here are checked; e.g. an
            // include lacking iv_toolbar_back reports that id, not loading_error_overlay.
            ToolbarBinding includeToolbarSearchBinding = ToolbarBinding.bind(includeToolbarSearch);

            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = (LoadingErrorOverlay) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loading_error_overlay);
            if (loadingErrorOverlay == null) {
                break missingId;
            }

            id = R.id.page_count;
            ZTextView pageCount = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.page_count);
            if (pageCount == null) {
                break missingId;
            }

            id = R.id.page_count_and_pricing;
            LinearLayout pageCountAndPricing = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.page_count_and_pricing);
            if (pageCountAndPricing == null) {
                break missingId;
            }

            id = R.id.print_preview_page_rv;
            // The layout id is print_preview_page_rv while the field is
            // printPreviewPageRecyclerView; search the layout by the id name.
            RecyclerView printPreviewPageRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.print_preview_page_rv);
            if (printPreviewPageRecyclerView == null) {
                break missingId;
            }

            id = R.id.print_price;
            ZTextView printPrice = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.print_price);
            if (printPrice == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only once every lookup has passed.
            return new PrintPreviewPageBinding((ConstraintLayout) rootView, addToCartButton, bottomStripLayout,
                    bottomStripLoader, includeToolbarSearchBinding, loadingErrorOverlay, pageCount,
                    pageCountAndPricing, printPreviewPageRecyclerView, printPrice);
        }
        // id always names the first missing view here; getResourceName expands it to its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
