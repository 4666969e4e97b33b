/*
 * Binds the views of the auto_switch_category_card layout. inflate inflates the layout, optionally
 * adds it to the parent, and passes the root to bind. bind finds the image and title children by
 * id and wraps them with the root in one binding; the constructor only stores the three
 * references.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The auto-switch category card: the category image with its title.
 */
public final class AutoSwitchCategoryCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView title;

    public AutoSwitchCategoryCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZRoundedImageView image, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoSwitchCategoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand when asked; a true flag with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.auto_switch_category_card, parent, false);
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
    public static AutoSwitchCategoryCardBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block: each failed lookup breaks out with id still holding the id that
        // failed, skipping the return. If the image is found but the title is not, id is
        // R.id.title when the block ends.
        missingId: {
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
            // Casts the root, so a root of another view type throws a ClassCastException.
            return new AutoSwitchCategoryCardBinding((ConstraintLayout) rootView, image, title);
        }
        // getResourceName gives the full package:type/entry name of the id, which the message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
