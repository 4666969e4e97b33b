/*
 * Binds the crystal type 2 snippet layout. Either inflate overload creates the view tree, and bind
 * resolves sixteen required children by id and stores them with the root. The lookup order in bind
 * matches the constructor's parameter order and runs alphabetically by id. A missing child, or a
 * child of the wrong type, stops binding with an exception, so bind never returns a holder with a
 * null field.
 */
package com.calvizo.calvizoCommonsKit.databinding;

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
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * Holds the views of the crystal type 2 snippet (qd_layout_crystal_snippet_v2_type_2) that
 * CrystalSnippetType2View reads through its binding; its buttons are looked up by the view itself.
 */
public final class QdLayoutCrystalSnippetV2Type2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bgImage, image and rightImage share a type, so only their ids tell them apart in bind.
     */
    @NonNull
    public final ZRoundedImageView bgImage;

    /**
     * Plain View type: bind only checks that a view with this id exists, not what kind of view it
     * is.
     */
    @NonNull
    public final View buttonLayout1;

    @NonNull
    public final View buttonLayout2;

    @NonNull
    public final View buttonSeparator;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final View imageGradient;

    @NonNull
    public final FrameLayout leftImageContainer;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final ZIconFontTextView overlayIcon;

    @NonNull
    public final RatingSnippetItem ratingView;

    @NonNull
    public final ZRoundedImageView rightImage;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView subtitle2;

    @NonNull
    public final LinearLayout subtitleRatingContainer;

    @NonNull
    public final ConstraintLayout textLayout;

    @NonNull
    public final ZTextView title;

    /**
     * Sixteen views plus the root, with many shared types: three ZRoundedImageViews, three
     * ZTextViews, four plain Views, and three ConstraintLayouts counting rootView. Misordered
     * arguments therefore compile but assign views to the wrong fields.
     */
    public QdLayoutCrystalSnippetV2Type2Binding(@NonNull ConstraintLayout rootView, @NonNull ZRoundedImageView bgImage, @NonNull View buttonLayout1, @NonNull View buttonLayout2, @NonNull View buttonSeparator, @NonNull ZRoundedImageView image, @NonNull View imageGradient, @NonNull FrameLayout leftImageContainer, @NonNull ConstraintLayout llContainer, @NonNull ZIconFontTextView overlayIcon, @NonNull RatingSnippetItem ratingView, @NonNull ZRoundedImageView rightImage, @NonNull ZTextView subtitle, @NonNull ZTextView subtitle2, @NonNull LinearLayout subtitleRatingContainer, @NonNull ConstraintLayout textLayout, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.buttonLayout1 = buttonLayout1;
        this.buttonLayout2 = buttonLayout2;
        this.buttonSeparator = buttonSeparator;
        this.image = image;
        this.imageGradient = imageGradient;
        this.leftImageContainer = leftImageContainer;
        this.llContainer = llContainer;
        this.overlayIcon = overlayIcon;
        this.ratingView = ratingView;
        this.rightImage = rightImage;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.subtitleRatingContainer = subtitleRatingContainer;
        this.textLayout = textLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the constructor's rootView, which is the same view bind was given.
        return rootView;
    }

    @NonNull
    public static QdLayoutCrystalSnippetV2Type2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflater has no parent from which to build
        // LayoutParams; the root's layout_ width, height and margins from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdLayoutCrystalSnippetV2Type2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on. The inflater only borrows parent for LayoutParams, then
        // addView attaches by hand, so a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.qd_layout_crystal_snippet_v2_type_2, parent, false);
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
    public static QdLayoutCrystalSnippetV2Type2Binding bind(@NonNull View rootView) {
        int id;
        // Example: if right_image is absent, the ten lookups before it succeed and the break
        // leaves id at R.id.right_image. subtitle through title are never looked up, and the
        // message is "Missing required view with ID: " followed by the full resource name ending
        // in id/right_image.
        missingId: {
            id = R.id.bg_image;
            // Each lookup searches only the root's descendants. A match of the wrong class throws
            // ClassCastException on this assignment instead of reaching the block's exit.
            ZRoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }
            id = R.id.button_layout_1;
            View buttonLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout1 == null) {
                break missingId;
            }
            id = R.id.button_layout_2;
            View buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout2 == null) {
                break missingId;
            }
            id = R.id.button_separator;
            View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeparator == null) {
                break missingId;
            }
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.image_gradient;
            View imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) {
                break missingId;
            }
            id = R.id.left_image_container;
            FrameLayout leftImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftImageContainer == null) {
                break missingId;
            }
            id = R.id.ll_container;
            ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.overlay_icon;
            ZIconFontTextView overlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (overlayIcon == null) {
                break missingId;
            }
            id = R.id.rating_view;
            RatingSnippetItem ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }
            id = R.id.right_image;
            ZRoundedImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }
            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.subtitle2;
            ZTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2 == null) {
                break missingId;
            }
            id = R.id.subtitle_rating_container;
            // This is a LinearLayout, unlike the ConstraintLayout expected for text_layout next,
            // so layout changes to either tag must match these casts.
            LinearLayout subtitleRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (subtitleRatingContainer == null) {
                break missingId;
            }
            id = R.id.text_layout;
            ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout; otherwise ClassCastException is thrown
            // after all sixteen lookups have passed.
            return new QdLayoutCrystalSnippetV2Type2Binding((ConstraintLayout) rootView, bgImage, buttonLayout1, buttonLayout2, buttonSeparator, image, imageGradient, leftImageContainer, llContainer, overlayIcon, ratingView, rightImage, subtitle, subtitle2, subtitleRatingContainer, textLayout, title);
        }
        // getResourceName gives the package:type/entry form, so the message identifies the id as
        // named in the layout rather than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
