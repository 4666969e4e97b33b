/*
 * Binds the print know-more bottom sheet layout to typed fields so callers get its views without
 * looking them up. inflate builds the layout detached, attaches it by hand when asked, then passes
 * the root to bind. bind finds each required view by id under that root, wraps the included close
 * button layout in its own QdCloseButtonContainerBinding, and hands everything to the constructor.
 * If any id is absent, bind throws a NullPointerException naming that id's resource instead of
 * returning a binding.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the print know-more sheet: the included close button, the card with the safe-and-secure image and title, and the list the points are added to.
 */
public final class QdPrintKnowMoreBottomSheetBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot; bind casts the root to FrameLayout, so the
     * layout's root element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding for the included layout, not a plain view, so its own fields are reached
     * through it.
     */
    @NonNull
    public final QdCloseButtonContainerBinding closeButtonContainer;

    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ConstraintLayout safeSecureConstraintLayout;

    @NonNull
    public final ZRoundedImageView safeAndSecureImage;

    @NonNull
    public final ZTextView safeAndSecureTitle;

    @NonNull
    public final LinearLayout knowMorePoints;

    /**
     * Stores the views as given, without any lookup or check; bind is the path that verifies each
     * one exists first.
     */
    public QdPrintKnowMoreBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull QdCloseButtonContainerBinding closeButtonContainer, @NonNull CardView rootCardView, @NonNull ConstraintLayout safeSecureConstraintLayout, @NonNull ZRoundedImageView safeAndSecureImage, @NonNull ZTextView safeAndSecureTitle, @NonNull LinearLayout knowMorePoints) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.rootCardView = rootCardView;
        this.safeSecureConstraintLayout = safeSecureConstraintLayout;
        this.safeAndSecureImage = safeAndSecureImage;
        this.safeAndSecureTitle = safeAndSecureTitle;
        this.knowMorePoints = knowMorePoints;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdPrintKnowMoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
        // returned view is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdPrintKnowMoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned View is the layout root itself
        // rather than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.qd_print_know_more_bottom_sheet, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdPrintKnowMoreBottomSheetBinding bind(@NonNull View rootView) {
        // id holds the id currently being checked, so after a break the code below the block knows
        // which view was missing.
        int id;
        missingId: {
            id = R.id.close_button_container;
            View closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            // The included root is wrapped in its own binding right away, before the remaining
            // lookups run.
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
            id = R.id.safe_and_secure_image;
            ZRoundedImageView safeAndSecureImage = ViewBindings.findChildViewById(rootView, id);
            if (safeAndSecureImage == null) {
                break missingId;
            }
            id = R.id.safe_and_secure_title;
            ZTextView safeAndSecureTitle = ViewBindings.findChildViewById(rootView, id);
            if (safeAndSecureTitle == null) {
                break missingId;
            }
            id = R.id.know_more_points;
            LinearLayout knowMorePoints = ViewBindings.findChildViewById(rootView, id);
            if (knowMorePoints == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the FrameLayout cast throws
            // ClassCastException if the root is another view type.
            return new QdPrintKnowMoreBottomSheetBinding((FrameLayout) rootView, binding_closeButtonContainer, rootCardView, safeSecureConstraintLayout, safeAndSecureImage, safeAndSecureTitle, knowMorePoints);
        }
        // getResourceName gives the full package:type/entry name, so a missing know_more_points
        // yields a message ending in id/know_more_points.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
