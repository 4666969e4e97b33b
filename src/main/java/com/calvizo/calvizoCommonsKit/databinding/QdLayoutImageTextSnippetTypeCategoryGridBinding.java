/*
 * Binds the category grid snippet layout. inflate creates its view tree, and bind resolves the
 * image container, the image and the title by id, then stores them with the root, which must be a
 * LinearLayout. bind either returns a holder with all three children set or throws, so a bound
 * holder's fields are never null.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The category grid snippet: the image inside its rounded background container, and the title.
 */
public final class QdLayoutImageTextSnippetTypeCategoryGridBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llImageContainer;

    /**
     * Found by id from the root, not from llImageContainer, so the lookup succeeds whether or not
     * the image sits inside that container.
     */
    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView title;

    public QdLayoutImageTextSnippetTypeCategoryGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llImageContainer, @NonNull ZRoundedImageView image, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.llImageContainer = llImageContainer;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdLayoutImageTextSnippetTypeCategoryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only; attaching is done by addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.qd_layout_image_text_snippet_type_category_grid, parent, false);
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
    public static QdLayoutImageTextSnippetTypeCategoryGridBinding bind(@NonNull View rootView) {
        int id;
        // If ll_image_container is found but image is not, the break leaves id at R.id.image and
        // title is never looked up.
        missingId: {
            id = R.id.ll_image_container;
            LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (llImageContainer == null) {
                break missingId;
            }
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type; this happens only after the three lookups.
            return new QdLayoutImageTextSnippetTypeCategoryGridBinding((LinearLayout) rootView, llImageContainer, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
