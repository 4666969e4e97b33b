/*
 * Binds the print upload-file bottom sheet layout to typed fields: the included close button, a
 * card, a layout inside it and a title. inflate builds the layout detached, attaches it when
 * asked, and passes the root to bind. bind looks up each view by id in order, wraps the included
 * close button layout in its own binding, and builds this binding only when every lookup succeeds.
 * A missing id ends bind with a NullPointerException naming it.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the print upload-file sheet: the included close button and the card with its inner layout and title.
 */
public final class QdUploadFileBottomSheetBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; the FrameLayout cast in bind fixes the type of the layout's
     * root element.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding for the included close button, so its inner views are reached through its
     * own fields.
     */
    @NonNull
    public final QdCloseButtonContainerBinding closeButtonContainer;

    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ConstraintLayout safeSecureConstraintLayout;

    @NonNull
    public final ZTextView title;

    /**
     * Stores the views as given; only bind checks that each one exists.
     */
    public QdUploadFileBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull QdCloseButtonContainerBinding closeButtonContainer, @NonNull CardView rootCardView, @NonNull ConstraintLayout safeSecureConstraintLayout, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.rootCardView = rootCardView;
        this.safeSecureConstraintLayout = safeSecureConstraintLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdUploadFileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes produce no LayoutParams, and the view
        // comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdUploadFileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root, not the parent, is returned;
        // attaching happens below.
        View root = inflater.inflate(R.layout.qd_upload_file_bottom_sheet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdUploadFileBottomSheetBinding bind(@NonNull View rootView) {
        // Holds the id being checked so that, after a break, the thrown message names the right
        // view.
        int id;
        missingId: {
            id = R.id.close_button_container;
            View closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            // The included layout is bound before the card, layout and title are looked up.
            QdCloseButtonContainerBinding binding_closeButtonContainer = QdCloseButtonContainerBinding.bind(closeButtonContainer);
            id = R.id.root_card_view;
            CardView rootCardView = ViewBindings.findChildViewById(rootView, id);
            if (rootCardView == null) {
                break missingId;
            }
            id = R.id.safe_secure_constraint_layout;
            ConstraintLayout safeSecureConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (safeSecureConstraintLayout == null) {
                break missingId;
            }
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; a root of another type throws
            // ClassCastException at the cast.
            return new QdUploadFileBottomSheetBinding((FrameLayout) rootView, binding_closeButtonContainer, rootCardView, safeSecureConstraintLayout, title);
        }
        // The message carries the full resource name, e.g. one ending in id/title when the title
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
