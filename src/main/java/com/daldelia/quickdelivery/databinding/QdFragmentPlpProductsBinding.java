/*
 * Binds the product listing layout to typed fields: the products list and its overlay, two
 * overlays and two pull-switch views for the adjacent categories, and the bottom cart container
 * with its shadow. Only the three-argument inflate exists, so callers always choose a parent and
 * whether to attach. bind resolves eight ids in a fixed order. It casts the root to FrameLayout
 * and throws for the first id it cannot find.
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
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchPull.AutoSwitchPullSnippetType;

/**
 * The product listing page: the products list with its loading/error overlay, the previous and next
 * category overlays and pull-switch cards that follow a drag, and the bottom cart container.
 */
public final class QdFragmentPlpProductsBinding implements ViewBinding {

    /**
     * Typed as FrameLayout, so getRoot can return that type and bind requires the layout's root to
     * be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Both pull-switch fields share the AutoSwitchPullSnippetType type but come from different ids
     * (previous_pull_switch and next_pull_switch).
     */
    @NonNull
    public final AutoSwitchPullSnippetType previousPullSwitch;

    /**
     * Three LoadingErrorOverlay fields are kept apart only by their ids: previous_overlay,
     * loading_error_overlay and next_overlay.
     */
    @NonNull
    public final LoadingErrorOverlay previousOverlay;

    @NonNull
    public final RecyclerView productsRv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final LoadingErrorOverlay nextOverlay;

    @NonNull
    public final AutoSwitchPullSnippetType nextPullSwitch;

    @NonNull
    public final FrameLayout bottomCart;
    /**
     * Required like every other view; a layout without cart_strip_shadow makes bind throw.
     */
    @NonNull
    public final View cartStripShadow;

    public QdFragmentPlpProductsBinding(@NonNull FrameLayout rootView, @NonNull AutoSwitchPullSnippetType previousPullSwitch, @NonNull LoadingErrorOverlay previousOverlay, @NonNull RecyclerView productsRv, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull LoadingErrorOverlay nextOverlay, @NonNull AutoSwitchPullSnippetType nextPullSwitch, @NonNull FrameLayout bottomCart, @NonNull View cartStripShadow) {
        this.rootView = rootView;
        this.previousPullSwitch = previousPullSwitch;
        this.previousOverlay = previousOverlay;
        this.productsRv = productsRv;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.nextOverlay = nextOverlay;
        this.nextPullSwitch = nextPullSwitch;
        this.bottomCart = bottomCart;
        this.cartStripShadow = cartStripShadow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows the interface's View return type to FrameLayout, so callers can use FrameLayout
        // methods without casting.
        return rootView;
    }

    @NonNull
    public static QdFragmentPlpProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Attaching is done by hand so that bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.qd_fragment_plp_products, parent, false);
        // A null parent with attachToParent set to true fails here.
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
    public static QdFragmentPlpProductsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error message names the view that stopped the
        // search.
        int id;
        // Lookups run top to bottom, and the first failure breaks out. For example, if
        // next_overlay and bottom_cart were both missing, the message would name next_overlay.
        missingId: {
            id = R.id.previous_pull_switch;
            AutoSwitchPullSnippetType previousPullSwitch = ViewBindings.findChildViewById(rootView, id);
            if (previousPullSwitch == null) {
                break missingId;
            }
            id = R.id.previous_overlay;
            LoadingErrorOverlay previousOverlay = ViewBindings.findChildViewById(rootView, id);
            if (previousOverlay == null) {
                break missingId;
            }
            id = R.id.products_rv;
            RecyclerView productsRv = ViewBindings.findChildViewById(rootView, id);
            if (productsRv == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.next_overlay;
            LoadingErrorOverlay nextOverlay = ViewBindings.findChildViewById(rootView, id);
            if (nextOverlay == null) {
                break missingId;
            }
            id = R.id.next_pull_switch;
            AutoSwitchPullSnippetType nextPullSwitch = ViewBindings.findChildViewById(rootView, id);
            if (nextPullSwitch == null) {
                break missingId;
            }
            id = R.id.bottom_cart;
            FrameLayout bottomCart = ViewBindings.findChildViewById(rootView, id);
            if (bottomCart == null) {
                break missingId;
            }
            id = R.id.cart_strip_shadow;
            View cartStripShadow = ViewBindings.findChildViewById(rootView, id);
            if (cartStripShadow == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the bound root is not a FrameLayout,
            // even when all eight views were found.
            return new QdFragmentPlpProductsBinding((FrameLayout) rootView, previousPullSwitch, previousOverlay, productsRv, loadingErrorOverlay, nextOverlay, nextPullSwitch, bottomCart, cartStripShadow);
        }
        // Turns the id into its full resource name (package:id/entry) for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
