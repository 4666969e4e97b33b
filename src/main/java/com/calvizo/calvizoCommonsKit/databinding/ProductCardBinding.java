/*
 * Binds a product card under a ConstraintLayout root. It holds top and bottom LinearLayout
 * containers, content and quantity ConstraintLayout containers, add and remove ZButtons, an icon
 * and a rounded image. It also holds two ZTag views and three texts for name, price and original
 * price. bind looks up thirteen children by id in a fixed order and builds the binding only when
 * every one is found; otherwise it throws NullPointerException for the first absent id. The
 * finished binding exposes the views as final fields and the root through getRoot.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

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
     * Arguments follow bind's lookup order, not the field order: contentLayout comes twelfth,
     * after originalPriceText, and secondTag comes last. Pairs of the same type (the buttons, the
     * tags, the three texts, the layouts) can be swapped without a compile error.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups share this block. A null result breaks straight to the throw, with id
        // still set to the id just tried.
        missingId: {
            id = R.id.top_container;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }
            id = R.id.add_button;
            ZButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.quantity_container;
            ConstraintLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
            if (quantityContainer == null) {
                break missingId;
            }
            id = R.id.icon_text;
            ZIconFontTextView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.remove_button;
            ZButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }
            id = R.id.name_text;
            ZTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // first_tag and second_tag are both ZTag and are looked up by different ids, so their
            // positions in the constructor call decide which field gets which.
            id = R.id.first_tag;
            ZTag firstTag = ViewBindings.findChildViewById(rootView, id);
            if (firstTag == null) {
                break missingId;
            }
            id = R.id.price_text;
            ZTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.original_price_text;
            ZTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }
            // content_layout is checked near the end even though it is a container. The order only
            // affects which id the message reports when several are absent.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.second_tag;
            ZTag secondTag = ViewBindings.findChildViewById(rootView, id);
            if (secondTag == null) {
                break missingId;
            }
            // The arguments here mirror the constructor's order. The root is cast to
            // ConstraintLayout, so a root of another type throws ClassCastException.
            return new ProductCardBinding((ConstraintLayout) rootView, topContainer, addButton, bottomContainer, quantityContainer, iconText, image, removeButton, nameText, firstTag, priceText, originalPriceText, contentLayout, secondTag);
        }
        // getResourceName gives the full resource name, ending in id/ and the entry name; for
        // example, it ends in id/add_button when only the add button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
