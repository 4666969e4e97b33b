/*
 * Binds instruction_list_snippet: a ConstraintLayout root with a heading, a heading image, a
 * LinearLayout item container and a bottom button inside a FrameLayout. inflate creates the tree
 * and hands it to bind. bind resolves the five ids in order and fails fast, naming the first
 * missing one. The binding does not touch the item container's children, so rows added later stay
 * reachable only through that one LinearLayout instance.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The instruction list snippet: heading text and image, the vertical container that the view fills
 * with one row per item, and the bottom button inside its clickable container.
 */
public final class InstructionListSnippetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZTextView heading;

    @NonNull
    public final ZRoundedImageView headingImage;

    /**
     * Only the container itself is bound. Any rows placed in it are not fields here and must be
     * reached through the container's children.
     */
    @NonNull
    public final LinearLayout itemListContainer;

    @NonNull
    public final FrameLayout bottomButtonContainer;

    @NonNull
    public final ZButton bottomButton;

    public InstructionListSnippetBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView heading, @NonNull ZRoundedImageView headingImage, @NonNull LinearLayout itemListContainer, @NonNull FrameLayout bottomButtonContainer, @NonNull ZButton bottomButton) {
        this.rootView = rootView;
        this.heading = heading;
        this.headingImage = headingImage;
        this.itemListContainer = itemListContainer;
        this.bottomButtonContainer = bottomButtonContainer;
        this.bottomButton = bottomButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstructionListSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        // Otherwise parent only supplies layout params during inflation.
        View root = inflater.inflate(R.layout.instruction_list_snippet, parent, false);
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
    public static InstructionListSnippetBinding bind(@NonNull View rootView) {
        // For example, if bottom_button_container is missing, the break leaves id at that value,
        // so bottom_button is never tried and the exception names the container.
        int id;
        missingId: {
            id = R.id.heading;
            ZTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }
            id = R.id.heading_image;
            ZRoundedImageView headingImage = ViewBindings.findChildViewById(rootView, id);
            if (headingImage == null) {
                break missingId;
            }
            id = R.id.item_list_container;
            LinearLayout itemListContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemListContainer == null) {
                break missingId;
            }
            // Both the container and the button are searched from the root independently, so bind
            // does not check that the button actually lies inside this container.
            id = R.id.bottom_button_container;
            FrameLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonContainer == null) {
                break missingId;
            }
            id = R.id.bottom_button;
            ZButton bottomButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root given to bind is not a
            // ConstraintLayout.
            return new InstructionListSnippetBinding((ConstraintLayout) rootView, heading, headingImage, itemListContainer, bottomButtonContainer, bottomButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
