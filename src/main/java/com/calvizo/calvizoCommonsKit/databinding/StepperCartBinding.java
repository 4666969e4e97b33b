/*
 * Binds a cart item row under a ConstraintLayout root. The row holds an image, a BStepper in its
 * container, six ZTextView fields, a variant dropdown icon and container, and two included
 * layouts. inflate builds the row from R.layout.stepper_cart and hands it to bind. bind resolves
 * fourteen ids, binding eta_layout through EtaBinding.bind and include_primary_badge through
 * BadgeBinding.bind. The resulting object exposes those nested bindings as fields, so their views
 * are reached through them, for example etaLayout.etaText.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;

import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class StepperCartBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout stepperContainer;

    @NonNull
    public final BStepper stepper;

    @NonNull
    public final LinearLayout llVariantContainer;

    @NonNull
    public final LinearLayout etaLinearLayout;

    @NonNull
    public final ZIconFontTextView icVariantDropdown;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView tvName;

    @NonNull
    public final ZTextView tvText1;

    @NonNull
    public final ZTextView tvOutOfStockTag;

    /**
     * Nested binding for the view with id include_primary_badge, built by BadgeBinding.bind from
     * that view.
     */
    @NonNull
    public final BadgeBinding includePrimaryBadge;

    /**
     * Nested binding for eta_layout. Its root is the LinearLayout found under that id, so
     * etaLayout.getRoot() returns that view.
     */
    @NonNull
    public final EtaBinding etaLayout;

    @NonNull
    public final ZTextView tvText2;

    @NonNull
    public final ZTextView tvOfferTag;

    @NonNull
    public final ZTextView tvVariant;

    /**
     * etaLayout is the second argument and includePrimaryBadge the sixth, and there are six ZTextView
     * arguments in the order name, price (text1), out-of-stock tag, MRP (text2), offer tag, variant;
     * a mismatch of same-typed arguments compiles silently.
     */
    public StepperCartBinding(@NonNull ConstraintLayout rootView, @NonNull EtaBinding etaLayout, @NonNull LinearLayout etaLinearLayout, @NonNull ZIconFontTextView icVariantDropdown, @NonNull ZRoundedImageView image, @NonNull BadgeBinding includePrimaryBadge, @NonNull ConstraintLayout stepperContainer, @NonNull BStepper stepper, @NonNull ZTextView tvName, @NonNull ZTextView tvText1, @NonNull ZTextView tvOutOfStockTag, @NonNull ZTextView tvText2, @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvVariant, @NonNull LinearLayout llVariantContainer) {
        this.rootView = rootView;
        this.stepperContainer = stepperContainer;
        this.stepper = stepper;
        this.etaLinearLayout = etaLinearLayout;
        this.icVariantDropdown = icVariantDropdown;
        this.image = image;
        this.tvName = tvName;
        this.tvText1 = tvText1;
        this.tvOutOfStockTag = tvOutOfStockTag;
        this.includePrimaryBadge = includePrimaryBadge;
        this.etaLayout = etaLayout;
        this.tvText2 = tvText2;
        this.tvOfferTag = tvOfferTag;
        this.tvVariant = tvVariant;
        this.llVariantContainer = llVariantContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StepperCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root the parent's layout params.
        // The root joins the parent only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.stepper_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the two included layouts are bound through
     * their own bindings. The first missing view is named in the exception.
     */
    @NonNull
    public static StepperCartBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and a null result breaks to the throw. So the message names
        // the first of the fourteen ids that is absent.
        missingId: {
            id = R.id.eta_layout;
            // Found as a plain View because EtaBinding.bind does the typed lookups of its
            // children.
            View etaLayout = ViewBindings.findChildViewById(rootView, id);
            if (etaLayout == null) {
                break missingId;
            }
            // Binding the include here means a missing eta or image_eta inside it throws from
            // EtaBinding.bind with that inner id, before any later id in this method is checked.
            EtaBinding binding_etaLayout = EtaBinding.bind(etaLayout);
            id = R.id.eta_linear_layout;
            LinearLayout etaLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (etaLinearLayout == null) {
                break missingId;
            }
            id = R.id.ic_variant_dropdown;
            ZIconFontTextView icVariantDropdown = ViewBindings.findChildViewById(rootView, id);
            if (icVariantDropdown == null) {
                break missingId;
            }
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.include_primary_badge;
            View includePrimaryBadge = ViewBindings.findChildViewById(rootView, id);
            if (includePrimaryBadge == null) {
                break missingId;
            }
            // The badge include is bound as soon as it is found, before stepper_container is
            // looked up.
            BadgeBinding binding_includePrimaryBadge = BadgeBinding.bind(includePrimaryBadge);
            id = R.id.stepper_container;
            ConstraintLayout stepperContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepperContainer == null) {
                break missingId;
            }
            id = R.id.stepper;
            BStepper stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper == null) {
                break missingId;
            }
            id = R.id.tv_name;
            ZTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_text1;
            ZTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }
            id = R.id.tv_out_of_stock_tag;
            ZTextView tvOutOfStockTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOutOfStockTag == null) {
                break missingId;
            }
            id = R.id.tv_text2;
            ZTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }
            id = R.id.tv_offer_tag;
            ZTextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferTag == null) {
                break missingId;
            }
            id = R.id.tv_variant;
            ZTextView tvVariant = ViewBindings.findChildViewById(rootView, id);
            if (tvVariant == null) {
                break missingId;
            }
            // ll_variant_container is looked up last, so a layout missing both it and tv_variant
            // reports tv_variant.
            id = R.id.ll_variant_container;
            LinearLayout llVariantContainer = ViewBindings.findChildViewById(rootView, id);
            if (llVariantContainer == null) {
                break missingId;
            }
            // The nested bindings, not the raw include views, are passed as arguments two and six.
            // The root is cast to ConstraintLayout, so another root type throws
            // ClassCastException.
            return new StepperCartBinding((ConstraintLayout) rootView, binding_etaLayout, etaLinearLayout, icVariantDropdown, image, binding_includePrimaryBadge, stepperContainer, stepper, tvName, tvText1, tvOutOfStockTag, tvText2, tvOfferTag, tvVariant, llVariantContainer);
        }
        // getResourceName turns the int id into its full name; for example, it ends in
        // id/tv_offer_tag when only the offer tag text is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
