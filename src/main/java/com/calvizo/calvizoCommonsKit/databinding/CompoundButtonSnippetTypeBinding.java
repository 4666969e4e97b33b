/*
 * Binds qd_layout_compound_button_snippet_type: a LinearLayout root holding an inner LinearLayout,
 * a rounded image and a text view. inflate builds the tree and calls bind. bind resolves
 * root_layout, image_view and tv_text in that order and returns the binding only when all three
 * exist; otherwise it throws, naming the first id it could not find.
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
 * The image-and-text compound button: the container with its optional image and the text.
 */
public final class CompoundButtonSnippetTypeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up as a descendant of rootView, so it is a separate object from the one getRoot
     * returns even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ZRoundedImageView imageView;

    @NonNull
    public final ZTextView tvText;

    public CompoundButtonSnippetTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull ZRoundedImageView imageView, @NonNull ZTextView tvText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompoundButtonSnippetTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null; the root is then appended after
        // parent's existing children.
        View root = inflater.inflate(R.layout.qd_layout_compound_button_snippet_type, parent, false);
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
    public static CompoundButtonSnippetTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.image_view;
            ZRoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.tv_text;
            ZTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all three lookups succeed, so a missing
            // child is reported before a wrong root class.
            return new CompoundButtonSnippetTypeBinding((LinearLayout) rootView, rootLayout, imageView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
