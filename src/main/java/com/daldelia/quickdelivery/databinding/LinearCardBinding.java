/*
 * Gives typed access to a card rooted at a LinearLayout. It holds a header include wrapped in
 * CommonHeaderBinding from a shared module, left and right LinearLayouts, an image, a text view
 * and a ConstraintLayout container. There is no bind or inflate method; the constructor stores
 * each reference as given and getRoot returns the outer LinearLayout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.CommonHeaderBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LinearCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding object for the included header rather than a View; the header's children
     * are reached through that binding's own members.
     */
    @NonNull
    public final CommonHeaderBinding headerInclude;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ZTextView text;
    @NonNull
    public final ConstraintLayout container;

    public LinearCardBinding(@NonNull LinearLayout rootView,
            @NonNull CommonHeaderBinding headerInclude,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull ImageView image,
            @NonNull ZTextView text,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.image = image;
        this.text = text;
        this.container = container;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
