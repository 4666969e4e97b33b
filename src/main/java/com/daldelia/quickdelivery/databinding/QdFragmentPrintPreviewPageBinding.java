/*
 * Binds the print preview layout to typed fields: a toolbar include, a content container, a list
 * with an overlay, and a footer with copies and price text, a loader and an add-to-cart button.
 * The inflate method builds the tree and passes its root to bind. bind resolves nine ids in a
 * fixed order and wraps the toolbar include in ToolbarBinding. Several field names differ from the
 * ids they come from, so renaming an id means updating the lookup in bind.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The print preview page as the preview fragment reads it (the same layout and ids as
 * PrintPreviewPageBinding, plus the content container): toolbar, the preview list with its
 * overlay, the copies-and-price footer, the loader and the add-to-cart button.
 */
public final class QdFragmentPrintPreviewPageBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout, so the layout must have one at its top.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final RecyclerView printPreviewPageRv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Filled from the id page_count_and_pricing, not from an id named after the field.
     */
    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Filled from the id page_count.
     */
    @NonNull
    public final ZTextView copiesText;

    /**
     * Filled from the id print_price.
     */
    @NonNull
    public final ZTextView priceText;

    /**
     * Filled from the id bottom_strip_loader.
     */
    @NonNull
    public final ProgressBar loader;

    /**
     * Filled from the id add_to_cart_btn.
     */
    @NonNull
    public final ZButton addToCartButton;

    /**
     * Stores views it is given in the same order bind finds them; bind never passes null.
     */
    public QdFragmentPrintPreviewPageBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding includeToolbarSearch, @NonNull FrameLayout contentContainer, @NonNull RecyclerView printPreviewPageRv, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull LinearLayout footerContainer, @NonNull ZTextView copiesText, @NonNull ZTextView priceText, @NonNull ProgressBar loader, @NonNull ZButton addToCartButton) {
        this.rootView = rootView;
        this.includeToolbarSearch = includeToolbarSearch;
        this.contentContainer = contentContainer;
        this.printPreviewPageRv = printPreviewPageRv;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.footerContainer = footerContainer;
        this.copiesText = copiesText;
        this.priceText = priceText;
        this.loader = loader;
        this.addToCartButton = addToCartButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout instead of View, so callers can use constraint-specific methods
        // directly.
        return rootView;
    }

    @NonNull
    public static QdFragmentPrintPreviewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent only yields matching LayoutParams. Adding the root is left to the
        // next step so that bind always receives the layout's root.
        View root = inflater.inflate(R.layout.qd_fragment_print_preview_page, parent, false);
        // The parent must be non-null whenever attachToParent is true.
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
    public static QdFragmentPrintPreviewPageBinding bind(@NonNull View rootView) {
        // Set before each of the nine lookups, so it names the first one that fails.
        int id;
        // Any lookup that returns null breaks here, so no binding is built with a missing view.
        missingId: {
            id = R.id.include_toolbar_search;
            View includeToolbarSearchView = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarSearchView == null) {
                break missingId;
            }
            // The included toolbar is bound through its own binding, which looks up the views
            // inside the include.
            ToolbarBinding includeToolbarSearch = ToolbarBinding.bind(includeToolbarSearchView);
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.print_preview_page_rv;
            RecyclerView printPreviewPageRv = ViewBindings.findChildViewById(rootView, id);
            if (printPreviewPageRv == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            // The footer container is looked up before its text views. When both it and page_count
            // are missing, the message names page_count_and_pricing.
            id = R.id.page_count_and_pricing;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            id = R.id.page_count;
            ZTextView copiesText = ViewBindings.findChildViewById(rootView, id);
            if (copiesText == null) {
                break missingId;
            }
            id = R.id.print_price;
            ZTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.bottom_strip_loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.add_to_cart_btn;
            ZButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }
            // The cast throws a ClassCastException if the root is not a ConstraintLayout, even
            // after every lookup succeeded.
            return new QdFragmentPrintPreviewPageBinding((ConstraintLayout) rootView, includeToolbarSearch, contentContainer, printPreviewPageRv, loadingErrorOverlay, footerContainer, copiesText, priceText, loader, addToCartButton);
        }
        // getResourceName turns the id into package:id/entry for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
