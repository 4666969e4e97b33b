/*
 * Binds non_serviceable: a LinearLayout root with an image, a title, a subtitle and two buttons.
 * inflate builds the tree, adds it to parent only when asked, then calls bind. bind resolves
 * image, title, subtitle, button1 and button2 in that order and returns a binding holding all
 * five, or throws naming the first id it cannot find. Fields are final, so one binding always
 * refers to the views of the single tree it was built from.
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
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The non-serviceable snippet: image, title and subtitle, and the filled and outlined buttons.
 */
public final class NonServiceableBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView subtitle;

    /**
     * button1 and button2 share the ZButton type, so only their ids tell them apart: bind fills
     * them from R.id.button1 and R.id.button2 respectively.
     */
    @NonNull
    public final ZButton button1;

    @NonNull
    public final ZButton button2;

    /**
     * Public and without checks: a caller building the binding directly must pass the views in
     * this order, and null arguments are not rejected at runtime.
     */
    public NonServiceableBinding(@NonNull LinearLayout rootView, @NonNull ZRoundedImageView image, @NonNull ZTextView title, @NonNull ZTextView subtitle, @NonNull ZButton button1, @NonNull ZButton button2) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NonServiceableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // When false, parent only lends layout params.
        View root = inflater.inflate(R.layout.non_serviceable, parent, false);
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
    public static NonServiceableBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error names the first missing view. With subtitle and
        // button2 both absent, the checks stop at subtitle.
        int id;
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
            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.button1;
            ZButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.button2;
            ZButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }
            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new NonServiceableBinding((LinearLayout) rootView, image, title, subtitle, button1, button2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
