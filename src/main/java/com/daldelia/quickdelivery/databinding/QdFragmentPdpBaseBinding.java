/*
 * Gives typed access to a product detail layout: a card, an inner constraint layout, a list, a
 * loading overlay, and three included layouts (a close button container, a promotion strip and a
 * bottom cart strip). bind finds each included root and passes it to that layout's own binder, and
 * keeps the other views as they are found. Every lookup runs in a fixed order and shares one error
 * path. Both inflate overloads funnel into bind, so a returned binding always has all seven parts.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Holds the product detail sheet: the included close button, the card with the product list and its loading/error overlay, the promotion strip and the bottom cart strip.
 */
public final class QdFragmentPdpBaseBinding implements ViewBinding {

    /**
     * Typed as FrameLayout, so bind's cast requires the layout's root to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a view; the close button's own views are reached through it.
     */
    @NonNull
    public final QdCloseButtonContainerBinding closeButtonContainer;

    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ConstraintLayout pdpConstraintLayout;

    @NonNull
    public final RecyclerView pdprlv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Nested binding built by the information strip layout's binder from the view with id
     * promotion_strip.
     */
    @NonNull
    public final InformationStripBinding promotionStrip;

    /**
     * Nested binding built from the view with id bottom_strip by that layout's binder.
     */
    @NonNull
    public final GenericCartButtonBinding bottomStrip;

    public QdFragmentPdpBaseBinding(@NonNull FrameLayout rootView, @NonNull QdCloseButtonContainerBinding closeButtonContainer, @NonNull CardView rootCardView, @NonNull ConstraintLayout pdpConstraintLayout, @NonNull RecyclerView pdprlv, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull InformationStripBinding promotionStrip, @NonNull GenericCartButtonBinding bottomStrip) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.rootCardView = rootCardView;
        this.pdpConstraintLayout = pdpConstraintLayout;
        this.pdprlv = pdprlv;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.bottomStrip = bottomStrip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPdpBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPdpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent shape the layout params, while the optional
        // addView below controls when the view joins the hierarchy.
        View root = inflater.inflate(R.layout.qd_fragment_pdp_base, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdFragmentPdpBaseBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break from this labeled block leaves id pointing at the
        // view that was not found. For example, if pdprlv is missing, id is R.id.pdprlv.
        missingId: {
            id = R.id.close_button_container;
            View closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            // Reached only after the null check, so the nested binder receives a real view. Any
            // failure inside the included layout is raised there, not by the error path below.
            QdCloseButtonContainerBinding binding_closeButtonContainer = QdCloseButtonContainerBinding.bind(closeButtonContainer);
            id = R.id.root_card_view;
            CardView rootCardView = ViewBindings.findChildViewById(rootView, id);
            if (rootCardView == null) {
                break missingId;
            }
            id = R.id.pdp_constraint_layout;
            ConstraintLayout pdpConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (pdpConstraintLayout == null) {
                break missingId;
            }
            id = R.id.pdprlv;
            RecyclerView pdprlv = ViewBindings.findChildViewById(rootView, id);
            if (pdprlv == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.promotion_strip;
            View promotionStrip = ViewBindings.findChildViewById(rootView, id);
            if (promotionStrip == null) {
                break missingId;
            }
            // The included root is checked before being handed to its binder, the same pattern as
            // the close button.
            InformationStripBinding binding_promotionStrip = InformationStripBinding.bind(promotionStrip);
            id = R.id.bottom_strip;
            View bottomStrip = ViewBindings.findChildViewById(rootView, id);
            if (bottomStrip == null) {
                break missingId;
            }
            // Last of the three nested bindings; it is built only after every earlier lookup has
            // succeeded.
            GenericCartButtonBinding binding_bottomStrip = GenericCartButtonBinding.bind(bottomStrip);
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new QdFragmentPdpBaseBinding((FrameLayout) rootView, binding_closeButtonContainer, rootCardView, pdpConstraintLayout, pdprlv, loadingErrorOverlay, binding_promotionStrip, binding_bottomStrip);
        }
        // getResourceName turns the failed id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
