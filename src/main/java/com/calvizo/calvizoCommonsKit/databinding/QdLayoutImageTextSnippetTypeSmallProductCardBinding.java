/*
 * Holds typed references to the views of the small product card so callers can fill the card
 * without repeated id lookups. inflate builds the view tree from
 * R.layout.qd_layout_image_text_snippet_type_small_product_card and hands its root to bind. bind
 * resolves twelve child views in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find. Every field is final and set once by the constructor, so a
 * binding never changes which views it points at.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZStepperV3;
import com.zomato.ui.lib.molecules.ZigzagView;

/**
 * The small product card: image with the zigzag offer tag, the ETA row (icon and text, shown as one
 * group), name and variant, selling and struck-through prices, and the V3 stepper.
 */
public final class QdLayoutImageTextSnippetTypeSmallProductCardBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is the inflated root itself, a different
     * view from the container field, which bind finds beneath the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZigzagView zigzagOfferTag;

    @NonNull
    public final ZTextView tvOfferTag;

    /**
     * A ConstraintLayout Group draws nothing of its own; setting its visibility applies to each
     * view it references, so the ETA icon and text are hidden or shown through this one field.
     */
    @NonNull
    public final Group etaGroup;

    @NonNull
    public final ZRoundedImageView imageEta;

    @NonNull
    public final ZTextView tvEta;

    @NonNull
    public final ZTextView tvName;

    @NonNull
    public final ZTextView tvVariant;

    @NonNull
    public final ZTextView tvActualPrice;

    @NonNull
    public final ZTextView tvCutPrice;

    @NonNull
    public final ZStepperV3 stepper;

    /**
     * Stores the references without checking them. bind is what guarantees each argument was
     * found, so code that constructs a binding directly must supply non-null views itself.
     */
    public QdLayoutImageTextSnippetTypeSmallProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ZRoundedImageView image, @NonNull ZigzagView zigzagOfferTag, @NonNull ZTextView tvOfferTag, @NonNull Group etaGroup, @NonNull ZRoundedImageView imageEta, @NonNull ZTextView tvEta, @NonNull ZTextView tvName, @NonNull ZTextView tvVariant, @NonNull ZTextView tvActualPrice, @NonNull ZTextView tvCutPrice, @NonNull ZStepperV3 stepper) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.zigzagOfferTag = zigzagOfferTag;
        this.tvOfferTag = tvOfferTag;
        this.etaGroup = etaGroup;
        this.imageEta = imageEta;
        this.tvEta = tvEta;
        this.tvName = tvName;
        this.tvVariant = tvVariant;
        this.tvActualPrice = tvActualPrice;
        this.tvCutPrice = tvCutPrice;
        this.stepper = stepper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent fixed to false so that parent only supplies layout params, then
     * attaches by hand when asked. With attachToParent true, parent must be non-null or addView
     * throws.
     */
    @NonNull
    public static QdLayoutImageTextSnippetTypeSmallProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_layout_image_text_snippet_type_small_product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a required id throws here even though
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdLayoutImageTextSnippetTypeSmallProductCardBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the identifier of the view
        // that was not found.
        int id;
        // Every failed lookup breaks out of this labeled block instead of throwing in place, so
        // the single error path after the block serves all twelve checks.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.zigzag_offer_tag;
            ZigzagView zigzagOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (zigzagOfferTag == null) {
                break missingId;
            }
            id = R.id.tv_offer_tag;
            ZTextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferTag == null) {
                break missingId;
            }
            id = R.id.eta_group;
            Group etaGroup = ViewBindings.findChildViewById(rootView, id);
            if (etaGroup == null) {
                break missingId;
            }
            id = R.id.image_eta;
            ZRoundedImageView imageEta = ViewBindings.findChildViewById(rootView, id);
            if (imageEta == null) {
                break missingId;
            }
            id = R.id.tv_eta;
            ZTextView tvEta = ViewBindings.findChildViewById(rootView, id);
            if (tvEta == null) {
                break missingId;
            }
            id = R.id.tv_name;
            ZTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_variant;
            ZTextView tvVariant = ViewBindings.findChildViewById(rootView, id);
            if (tvVariant == null) {
                break missingId;
            }
            id = R.id.tv_actual_price;
            ZTextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvActualPrice == null) {
                break missingId;
            }
            id = R.id.tv_cut_price;
            ZTextView tvCutPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCutPrice == null) {
                break missingId;
            }
            id = R.id.stepper;
            ZStepperV3 stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded. The cast requires the layout's root
            // element to be a ConstraintLayout; any other root type throws ClassCastException here
            // instead of the missing-view error.
            return new QdLayoutImageTextSnippetTypeSmallProductCardBinding((ConstraintLayout) rootView, container, image, zigzagOfferTag, tvOfferTag, etaGroup, imageEta, tvEta, tvName, tvVariant, tvActualPrice, tvCutPrice, stepper);
        }
        // Turns the integer id into its resource name for the message; a missing stepper, for
        // example, is reported in the package:id/stepper form rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
