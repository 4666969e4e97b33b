package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds a product card: image, name, price and original price, two tags, add and remove buttons,
 * and a quantity container.
 */
public final class ProductCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZButton addButton;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout quantityContainer;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZButton removeButton;

    @NonNull
    public final ZTextView nameText;

    @NonNull
    public final ZTag firstTag;

    @NonNull
    public final ZTextView priceText;

    @NonNull
    public final ZTag secondTag;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final ZTextView originalPriceText;

    /**
     * The argument order follows neither the field order nor any grouping: topContainer comes
     * second and contentLayout and secondTag come last. Both buttons are ZButton, both tags are
     * ZTag, and the three texts are ZTextView, so swapping within a type compiles but wires the
     * wrong view.
     */
    public ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout topContainer, @NonNull ZButton addButton, @NonNull LinearLayout bottomContainer, @NonNull ConstraintLayout quantityContainer, @NonNull ZIconFontTextView iconText, @NonNull ZRoundedImageView image, @NonNull ZButton removeButton, @NonNull ZTextView nameText, @NonNull ZTag firstTag, @NonNull ZTextView priceText, @NonNull ZTextView originalPriceText, @NonNull ConstraintLayout contentLayout, @NonNull ZTag secondTag) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
        this.quantityContainer = quantityContainer;
        this.iconText = iconText;
        this.image = image;
        this.removeButton = removeButton;
        this.nameText = nameText;
        this.firstTag = firstTag;
        this.priceText = priceText;
        this.secondTag = secondTag;
        this.topContainer = topContainer;
        this.originalPriceText = originalPriceText;
    }

    /**
     * Returns the outer ConstraintLayout, not contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
