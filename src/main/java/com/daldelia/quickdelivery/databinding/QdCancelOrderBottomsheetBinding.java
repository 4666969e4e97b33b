/*
 * Exposes the cancel order bottom sheet layout's included close button, its RecyclerView and its
 * cancel button as typed fields. Both inflate overloads end in bind. bind finds the close button
 * include, binds it through its own binding class, then finds the list and the button. It either
 * builds the holder or throws with the first id not found.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Holds the cancel-order sheet: the included close button, the list of cancellation reasons and
 * the cancel button below it.
 */
public final class QdCancelOrderBottomsheetBinding implements ViewBinding {

    /**
     * Typed LinearLayout because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, because the close button is an included layout.
     */
    @NonNull
    public final QdCloseButtonContainerBinding closeButtonContainer;

    @NonNull
    public final RecyclerView cancelDialog;

    @NonNull
    public final ZButton cancelButton;

    public QdCancelOrderBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull QdCloseButtonContainerBinding closeButtonContainer, @NonNull RecyclerView cancelDialog, @NonNull ZButton cancelButton) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.cancelDialog = cancelDialog;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCancelOrderBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdCancelOrderBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.qd_cancel_order_bottomsheet, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdCancelOrderBottomsheetBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after any break it still names the missing view.
        int id;
        missingId: {
            id = R.id.close_button_container;
            View closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            // The found view is the included layout's root, so the nested binding is built from it
            // directly.
            QdCloseButtonContainerBinding binding_closeButtonContainer = QdCloseButtonContainerBinding.bind(closeButtonContainer);
            id = R.id.cancel_dialog;
            RecyclerView cancelDialog = ViewBindings.findChildViewById(rootView, id);
            if (cancelDialog == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            ZButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            return new QdCancelOrderBottomsheetBinding((LinearLayout) rootView, binding_closeButtonContainer, cancelDialog, cancelButton);
        }
        // For example, a sheet without cancel_button leaves id at R.id.cancel_button, and that
        // resource's name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
