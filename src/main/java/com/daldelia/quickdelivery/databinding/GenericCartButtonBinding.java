/*
 * Binds a LinearLayout whose generic_button child is a GenericCartButton. Other bindings in this
 * package reuse it for their cart-button includes. bind checks that single child, then either
 * returns the binding or throws with the missing id's resource name.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.snippets.GenericCartButton;

public final class GenericCartButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final GenericCartButton cartButton;

    public GenericCartButtonBinding(@NonNull LinearLayout rootView,
            @NonNull GenericCartButton cartButton) {
        this.rootView = rootView;
        this.cartButton = cartButton;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericCartButtonBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            // This cast runs before the lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when the button is present.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.generic_button;
            // Null when no view below the root carries generic_button, which falls through to the
            // labeled break.
            GenericCartButton genericButton = (GenericCartButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.generic_button);
            if (genericButton != null) {
                return new GenericCartButtonBinding(layout, genericButton);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
