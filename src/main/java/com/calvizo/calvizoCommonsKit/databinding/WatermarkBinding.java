/*
 * Binds the watermark layout, a ConstraintLayout root with one logo image, to typed fields.
 * inflate inflates without attaching, adds the root to the parent only when attachToParent is
 * true, and hands that root to bind, which finds the logo by id or throws naming the missing id.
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

/**
 * The watermark snippet: a single logo image sized from the snippet data.
 */
public final class WatermarkBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZRoundedImageView logo;

    public WatermarkBinding(@NonNull ConstraintLayout rootView, @NonNull ZRoundedImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than the parent, which bind
        // needs since it casts that root to ConstraintLayout.
        View root = inflater.inflate(R.layout.watermark, parent, false);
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
    public static WatermarkBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives a failed lookup a single exit to the throw below, with id left
        // on the id that failed.
        missingId: {
            id = R.id.logo;
            ZRoundedImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            // The cast requires the bound view to be a ConstraintLayout; bind called with another
            // root type throws ClassCastException.
            return new WatermarkBinding((ConstraintLayout) rootView, logo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
