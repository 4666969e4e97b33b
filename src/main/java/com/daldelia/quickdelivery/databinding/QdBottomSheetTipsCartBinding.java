/*
 * Exposes the views of the tips cart bottom sheet layout as typed fields. The holder is built
 * either by inflating that layout or by binding an existing root. Inflation always goes through
 * bind, which looks up twelve ids in order and stops at the first one absent. The shimmer is an
 * included layout, so its root is found first and its inner shimmer view is then searched for
 * beneath that root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.ShimmerBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Holds the views of the tips cart bottom sheet: its close button, title, tip list, overlays and the
 * cart button with its shimmer.
 */
public final class QdBottomSheetTipsCartBinding implements ViewBinding {

    /**
     * Held as a plain View; bind casts the root only to View, so this class puts no limit on the
     * root layout type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout crossButtonContainer;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final FrameLayout dataContainer;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZSeparator bottomSeparator;

    @NonNull
    public final ZTouchInterceptRecyclerView tipsCartRv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final FrameLayout loaderContainer;

    @NonNull
    public final LinearLayout cartButtonContainer;

    @NonNull
    public final GenericCartButton genericCartButton;

    /**
     * Built in bind directly from the included shimmer layout rather than through a bind call, so
     * bind itself checks that shimmer_view exists inside it.
     */
    @NonNull
    public final ShimmerBinding cartButtonShimmer;

    public QdBottomSheetTipsCartBinding(@NonNull View rootView, @NonNull FrameLayout crossButtonContainer, @NonNull ZIconFontTextView crossButton, @NonNull FrameLayout dataContainer, @NonNull ZTextView title, @NonNull ZSeparator bottomSeparator, @NonNull ZTouchInterceptRecyclerView tipsCartRv, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull FrameLayout loaderContainer, @NonNull LinearLayout cartButtonContainer, @NonNull GenericCartButton genericCartButton, @NonNull ShimmerBinding cartButtonShimmer) {
        this.rootView = rootView;
        this.crossButtonContainer = crossButtonContainer;
        this.crossButton = crossButton;
        this.dataContainer = dataContainer;
        this.title = title;
        this.bottomSeparator = bottomSeparator;
        this.tipsCartRv = tipsCartRv;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.loaderContainer = loaderContainer;
        this.cartButtonContainer = cartButtonContainer;
        this.genericCartButton = genericCartButton;
        this.cartButtonShimmer = cartButtonShimmer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdBottomSheetTipsCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdBottomSheetTipsCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so bind receives the inflated layout root and not the
        // parent. When parent is non-null, it still supplies the layout params.
        View root = inflater.inflate(R.layout.qd_bottom_sheet_tips_cart, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception. The shimmer is an included layout whose root is a ConstraintLayout.
     */
    @NonNull
    public static QdBottomSheetTipsCartBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after any break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.cross_button_container;
            FrameLayout crossButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (crossButtonContainer == null) {
                break missingId;
            }
            id = R.id.cross_button;
            ZIconFontTextView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton == null) {
                break missingId;
            }
            id = R.id.data_container;
            FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.bottom_separator;
            ZSeparator bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }
            id = R.id.tips_cart_rv;
            ZTouchInterceptRecyclerView tipsCartRv = ViewBindings.findChildViewById(rootView, id);
            if (tipsCartRv == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.loader_container;
            FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (loaderContainer == null) {
                break missingId;
            }
            id = R.id.cart_button_container;
            LinearLayout cartButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (cartButtonContainer == null) {
                break missingId;
            }
            id = R.id.generic_cart_button;
            GenericCartButton genericCartButton = ViewBindings.findChildViewById(rootView, id);
            if (genericCartButton == null) {
                break missingId;
            }
            // Finds the root of the included shimmer layout; the next lookup searches beneath it.
            id = R.id.cart_button_shimmer;
            View cartButtonShimmerView = ViewBindings.findChildViewById(rootView, id);
            if (cartButtonShimmerView == null) {
                break missingId;
            }
            id = R.id.shimmer_view;
            // Searched under the shimmer root, not under rootView, so a shimmer_view placed
            // elsewhere in the sheet cannot satisfy this lookup.
            ShimmerView shimmerView = ViewBindings.findChildViewById(cartButtonShimmerView, id);
            if (shimmerView == null) {
                break missingId;
            }
            // The cast requires the shimmer root to be a ConstraintLayout. Any other type throws
            // ClassCastException here instead of reporting a missing id.
            ShimmerBinding cartButtonShimmer = new ShimmerBinding((ConstraintLayout) cartButtonShimmerView, shimmerView);
            return new QdBottomSheetTipsCartBinding((View) rootView, crossButtonContainer, crossButton, dataContainer, title, bottomSeparator, tipsCartRv, loadingErrorOverlay, loaderContainer, cartButtonContainer, genericCartButton, cartButtonShimmer);
        }
        // Reached only through a break. For example, if cart_button_shimmer is found but has no
        // shimmer_view child, id is still R.id.shimmer_view, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
