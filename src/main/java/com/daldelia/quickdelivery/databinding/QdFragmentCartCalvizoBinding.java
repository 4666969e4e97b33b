/*
 * Gives typed access to a cart screen layout: a list, two overlays, and three bottom containers,
 * each holding either an included layout with its own binding or a custom cart button. bind looks
 * up every direct view, passes each included root on to that layout's own binder, and assembles
 * the shimmer binding by hand from a lookup inside the shimmer's root. Every lookup feeds one
 * shared error path, which reports whichever id was being resolved when the lookup failed. Both
 * inflate overloads run the same bind, so a binding exists only when all twelve parts have
 * resolved.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.ShimmerBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Holds the cart screen: the cart list with its sticky and loading overlays, and the bottom stack of
 * address strip, information strip and checkout strip (with its shimmer), each in its own container.
 */
public final class QdFragmentCartCalvizoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed only as View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View cartContainer;

    @NonNull
    public final RecyclerView cartRv2;

    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final FrameLayout cartAddressStripContainer;

    /**
     * A nested binding built from the view found under cart_address_strip, not a view itself; its
     * children are reached through this object.
     */
    @NonNull
    public final QdCartAddressStripBinding cartAddressStrip;

    @NonNull
    public final FrameLayout informationStripContainer;

    @NonNull
    public final InformationStripBinding informationStripLayout;

    @NonNull
    public final FrameLayout checkoutPaymentContainer;

    @NonNull
    public final GenericCartButton checkoutPaymentStrip;

    /**
     * Built here directly from two lookups, with no call to a bind method of its own, so its root
     * and its inner shimmer view are both checked in this class.
     */
    @NonNull
    public final ShimmerBinding checkoutPaymentStripShimmer;

    public QdFragmentCartCalvizoBinding(@NonNull FrameLayout rootView, @NonNull View cartContainer, @NonNull RecyclerView cartRv2, @NonNull StickyOverlay stickyOverlay, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull FrameLayout cartAddressStripContainer, @NonNull QdCartAddressStripBinding cartAddressStrip, @NonNull FrameLayout informationStripContainer, @NonNull InformationStripBinding informationStripLayout, @NonNull FrameLayout checkoutPaymentContainer, @NonNull GenericCartButton checkoutPaymentStrip, @NonNull ShimmerBinding checkoutPaymentStripShimmer) {
        this.rootView = rootView;
        this.cartContainer = cartContainer;
        this.cartRv2 = cartRv2;
        this.stickyOverlay = stickyOverlay;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.cartAddressStripContainer = cartAddressStripContainer;
        this.cartAddressStrip = cartAddressStrip;
        this.informationStripContainer = informationStripContainer;
        this.informationStripLayout = informationStripLayout;
        this.checkoutPaymentContainer = checkoutPaymentContainer;
        this.checkoutPaymentStrip = checkoutPaymentStrip;
        this.checkoutPaymentStripShimmer = checkoutPaymentStripShimmer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentCartCalvizoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentCartCalvizoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is left to the next step so the view
        // is not added twice.
        View root = inflater.inflate(R.layout.qd_fragment_cart_calvizo, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdFragmentCartCalvizoBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id comes before its lookup, so breaking out of this block leaves id
        // naming the view that could not be found. That id is what the error path reports.
        missingId: {
            id = R.id.cart_container;
            View cartContainer = ViewBindings.findChildViewById(rootView, id);
            if (cartContainer == null) {
                break missingId;
            }
            id = R.id.cart_rv2;
            RecyclerView cartRv2 = ViewBindings.findChildViewById(rootView, id);
            if (cartRv2 == null) {
                break missingId;
            }
            id = R.id.sticky_overlay;
            StickyOverlay stickyOverlay = ViewBindings.findChildViewById(rootView, id);
            if (stickyOverlay == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.cart_address_strip_container;
            FrameLayout cartAddressStripContainer = ViewBindings.findChildViewById(rootView, id);
            if (cartAddressStripContainer == null) {
                break missingId;
            }
            id = R.id.cart_address_strip;
            View cartAddressStripView = ViewBindings.findChildViewById(rootView, id);
            if (cartAddressStripView == null) {
                break missingId;
            }
            // Runs only after a null check, so the included layout's binder never receives a null
            // view. Any failure it has inside the included layout is raised by that binder, not by
            // the error path below.
            QdCartAddressStripBinding cartAddressStrip = QdCartAddressStripBinding.bind(cartAddressStripView);
            id = R.id.information_strip_container;
            FrameLayout informationStripContainer = ViewBindings.findChildViewById(rootView, id);
            if (informationStripContainer == null) {
                break missingId;
            }
            id = R.id.information_strip_layout;
            View informationStripLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (informationStripLayoutView == null) {
                break missingId;
            }
            InformationStripBinding informationStripLayout = InformationStripBinding.bind(informationStripLayoutView);
            id = R.id.checkout_payment_container;
            FrameLayout checkoutPaymentContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkoutPaymentContainer == null) {
                break missingId;
            }
            id = R.id.checkout_payment_strip;
            GenericCartButton checkoutPaymentStrip = ViewBindings.findChildViewById(rootView, id);
            if (checkoutPaymentStrip == null) {
                break missingId;
            }
            id = R.id.checkout_payment_strip_shimmer;
            View checkoutPaymentStripShimmerView = ViewBindings.findChildViewById(rootView, id);
            if (checkoutPaymentStripShimmerView == null) {
                break missingId;
            }
            id = R.id.shimmer_view;
            // This search runs beneath the shimmer's own root instead of the screen root, so a
            // shimmer_view elsewhere in the layout cannot be matched. If it fails, id is
            // R.id.shimmer_view, and the error names that inner id rather than
            // checkout_payment_strip_shimmer.
            ShimmerView shimmerView = ViewBindings.findChildViewById(checkoutPaymentStripShimmerView, id);
            if (shimmerView == null) {
                break missingId;
            }
            // The included shimmer root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ShimmerBinding checkoutPaymentStripShimmer = new ShimmerBinding((ConstraintLayout) checkoutPaymentStripShimmerView, shimmerView);
            // The screen root must be a FrameLayout for this cast to succeed.
            return new QdFragmentCartCalvizoBinding((FrameLayout) rootView, cartContainer, cartRv2, stickyOverlay, loadingErrorOverlay, cartAddressStripContainer, cartAddressStrip, informationStripContainer, informationStripLayout, checkoutPaymentContainer, checkoutPaymentStrip, checkoutPaymentStripShimmer);
        }
        // getResourceName turns the stored int into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
