/*
 * Binds the header snippet layout. inflate creates its view tree, and bind resolves nine children
 * by id, in the same order as the constructor's parameters, then stores them with the LinearLayout
 * root. Both right-side views, the button and the icon, must be present for bind to succeed. This
 * class sets no visibility or text, so it does not choose between them.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The header snippet: the clickable left container (image, title, offer tag, underlined subtitle,
 * separator and subtitle) and, on the right, a button or an icon.
 */
public final class QdLayoutImageTextSnippetTypeHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id like every other child, so bind does not check that the image and texts actually
     * sit inside this container.
     */
    @NonNull
    public final ConstraintLayout clLeftContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ZTextView tvOfferTag;

    @NonNull
    public final ZTextView tvLeftUnderlineSubtitle;

    @NonNull
    public final ZTextView tvLeftSeparator;

    @NonNull
    public final ZTextView tvSubtitle;

    @NonNull
    public final ZButton rightButton;

    @NonNull
    public final ZIconFontTextView rightIcon;

    /**
     * Five ZTextView parameters sit in a row (tvTitle, tvOfferTag, tvLeftUnderlineSubtitle,
     * tvLeftSeparator, tvSubtitle), so a swap compiles and puts text in the wrong slot.
     */
    public QdLayoutImageTextSnippetTypeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLeftContainer, @NonNull ZRoundedImageView image, @NonNull ZTextView tvTitle, @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvLeftUnderlineSubtitle, @NonNull ZTextView tvLeftSeparator, @NonNull ZTextView tvSubtitle, @NonNull ZButton rightButton, @NonNull ZIconFontTextView rightIcon) {
        this.rootView = rootView;
        this.clLeftContainer = clLeftContainer;
        this.image = image;
        this.tvTitle = tvTitle;
        this.tvOfferTag = tvOfferTag;
        this.tvLeftUnderlineSubtitle = tvLeftUnderlineSubtitle;
        this.tvLeftSeparator = tvLeftSeparator;
        this.tvSubtitle = tvSubtitle;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdLayoutImageTextSnippetTypeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded. parent only supplies LayoutParams and addView attaches
        // by hand, so true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.qd_layout_image_text_snippet_type_header, parent, false);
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
    public static QdLayoutImageTextSnippetTypeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id still set to the id being tried. Example: if right_button
        // is missing, the first seven lookups pass, id is R.id.right_button when the block exits,
        // and right_icon is never searched.
        missingId: {
            id = R.id.cl_left_container;
            ConstraintLayout clLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (clLeftContainer == null) {
                break missingId;
            }
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.tv_title;
            ZTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_offer_tag;
            ZTextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferTag == null) {
                break missingId;
            }
            id = R.id.tv_left_underline_subtitle;
            ZTextView tvLeftUnderlineSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftUnderlineSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_left_separator;
            ZTextView tvLeftSeparator = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftSeparator == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            ZTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.right_button;
            // Both right_button and right_icon must exist in the layout; removing either one from
            // the XML makes every bind throw.
            ZButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.right_icon;
            ZIconFontTextView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            // Only after all nine lookups is the root cast to LinearLayout; any other root type
            // throws ClassCastException here.
            return new QdLayoutImageTextSnippetTypeHeaderBinding((LinearLayout) rootView, clLeftContainer, image, tvTitle, tvOfferTag, tvLeftUnderlineSubtitle, tvLeftSeparator, tvSubtitle, rightButton, rightIcon);
        }
        // getResourceName returns the full package:type/entry name. When right_icon is absent, for
        // example, the message reads "Missing required view with ID: " followed by a name ending
        // in id/right_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
