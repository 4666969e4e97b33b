/*
 * View binding for one bottom button: bind looks up the divider and the button container under the
 * root and builds the holder, or throws an exception naming the first view it cannot find.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

/**
 * Holds one bottom bar button: its divider and the container of its content.
 */
public final class LayoutResBottomButtonBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View buttonContainer;

    /**
     * bind is the usual way to build this; the constructor stores the three views exactly as
     * given.
     */
    public LayoutResBottomButtonBinding(@NonNull FrameLayout rootView, @NonNull View divider, @NonNull View buttonContainer) {
        this.rootView = rootView;
        this.divider = divider;
        this.buttonContainer = buttonContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResBottomButtonBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id searched, so breaking out lets the message name it: with a
        // divider present but no button_container, the error names button_container.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.button_container;
            View buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            // The root itself must be a FrameLayout, or this cast throws a ClassCastException.
            return new LayoutResBottomButtonBinding((FrameLayout) rootView, divider, buttonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
