/*
 * Binds a chips row whose root and only child field are both FlexboxLayout. bind finds
 * chips_container under the given root and returns the binding, or throws NullPointerException
 * naming that id when it is absent.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexChipsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FlexboxLayout rootView;

    @NonNull
    public final FlexboxLayout chipsContainer;

    public FlexChipsBinding(@NonNull FlexboxLayout rootView, @NonNull FlexboxLayout chipsContainer) {
        this.rootView = rootView;
        this.chipsContainer = chipsContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FlexChipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chips_container;
            FlexboxLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (chipsContainer == null) {
                break missingId;
            }
            // findChildViewById searches the views below the root, so chips_container must be a
            // descendant and not the root itself, even though both share a type.
            return new FlexChipsBinding((FlexboxLayout) rootView, chipsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
