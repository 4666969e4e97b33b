package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds a cart row with a BStepper, product texts, and two nested bindings: an EtaBinding and a
 * BadgeBinding.
 */
public final class StepperCartBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout stepperContainer;

    @NonNull
    public final BStepper stepper;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView nameText;

    @NonNull
    public final ZTextView priceText;

    @NonNull
    public final ZTextView quantityText;

    /**
     * A nested binding; its own getRoot gives the included view inside this layout.
     */
    @NonNull
    public final BadgeBinding footerLayout;

    /**
     * A nested EtaBinding; it can come from EtaBinding.bind, which throws if the eta text or image
     * is missing.
     */
    @NonNull
    public final EtaBinding etaLayout;

    @NonNull
    public final ZTextView originalPriceText;

    @NonNull
    public final ZTextView discountText;

    @NonNull
    public final ZTextView subtitleText;

    /**
     * etaLayout is the second argument and footerLayout the sixth, and there are six ZTextView
     * arguments in the order name, price, quantity, originalPrice, discount, subtitle; a mismatch
     * of same-typed arguments compiles silently.
     */
    public StepperCartBinding(@NonNull ConstraintLayout rootView, @NonNull EtaBinding etaLayout, @NonNull LinearLayout container, @NonNull ZIconFontTextView iconText, @NonNull ZRoundedImageView image, @NonNull BadgeBinding footerLayout, @NonNull ConstraintLayout stepperContainer, @NonNull BStepper stepper, @NonNull ZTextView nameText, @NonNull ZTextView priceText, @NonNull ZTextView quantityText, @NonNull ZTextView originalPriceText, @NonNull ZTextView discountText, @NonNull ZTextView subtitleText) {
        this.rootView = rootView;
        this.stepperContainer = stepperContainer;
        this.stepper = stepper;
        this.container = container;
        this.iconText = iconText;
        this.image = image;
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.footerLayout = footerLayout;
        this.etaLayout = etaLayout;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
