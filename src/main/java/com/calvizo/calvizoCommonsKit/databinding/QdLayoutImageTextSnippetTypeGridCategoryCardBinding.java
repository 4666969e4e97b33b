/*
 * Binds the grid category card layout. inflate creates the view tree and hands its root to bind,
 * which resolves five children by id in constructor order and stores them with the LinearLayout
 * root. The holder has no logic of its own beyond holding these references.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The grid category card: the image with its tag card on top, then title and subtitle.
 */
public final class QdLayoutImageTextSnippetTypeGridCategoryCardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final CardView cvTagContainer;

    /**
     * Found by id from the root rather than from cvTagContainer, so bind does not check that the
     * tag text sits inside the card.
     */
    @NonNull
    public final ZTextView tvTag;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ZTextView tvSubtitle;

    /**
     * Three ZTextView parameters come in a row (tvTag, tvTitle, tvSubtitle), so swapping them
     * compiles but shows text in the wrong place.
     */
    public QdLayoutImageTextSnippetTypeGridCategoryCardBinding(@NonNull LinearLayout rootView, @NonNull ZRoundedImageView image, @NonNull CardView cvTagContainer, @NonNull ZTextView tvTag, @NonNull ZTextView tvTitle, @NonNull ZTextView tvSubtitle) {
        this.rootView = rootView;
        this.image = image;
        this.cvTagContainer = cvTagContainer;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdLayoutImageTextSnippetTypeGridCategoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; parent only shapes the root's LayoutParams, and a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.qd_layout_image_text_snippet_type_grid_category_card, parent, false);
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
    public static QdLayoutImageTextSnippetTypeGridCategoryCardBinding bind(@NonNull View rootView) {
        int id;
        // Example: a layout lacking cv_tag_container fails on the second lookup with id set to
        // R.id.cv_tag_container; tv_tag, tv_title and tv_subtitle are never searched.
        missingId: {
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.cv_tag_container;
            // A view with this id but of another class makes the assignment throw
            // ClassCastException rather than reach the missing-id message.
            CardView cvTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvTagContainer == null) {
                break missingId;
            }
            id = R.id.tv_tag;
            ZTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            id = R.id.tv_title;
            ZTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            ZTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            // The root is cast to LinearLayout last, after all five children were found.
            return new QdLayoutImageTextSnippetTypeGridCategoryCardBinding((LinearLayout) rootView, image, cvTagContainer, tvTag, tvTitle, tvSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
