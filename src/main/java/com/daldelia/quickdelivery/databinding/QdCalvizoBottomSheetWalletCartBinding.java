/*
 * Exposes the wallet cart bottom sheet layout's title, item container, progress bar and cancel
 * button as typed fields. Only the three-argument inflate exists. It hands the detached layout
 * root to bind. bind looks up four ids in order, then either builds the holder, casting the root
 * to LinearLayout, or throws naming the first id not found.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The order-cancel countdown sheet: title, the container filled with one wallet item row per entry,
 * the progress bar that runs down and the cancel button.
 */
public final class QdCalvizoBottomSheetWalletCartBinding implements ViewBinding {

    /**
     * Typed LinearLayout because bind casts the root to that type; any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZTextView popupTitle;

    /**
     * A plain LinearLayout; this class adds no rows to it, so any content is placed by calling
     * code.
     */
    @NonNull
    public final LinearLayout popupItemContainer;

    @NonNull
    public final ProgressBar dialogProgressView;

    @NonNull
    public final ZButton dialogCancelButton;

    public QdCalvizoBottomSheetWalletCartBinding(@NonNull LinearLayout rootView, @NonNull ZTextView popupTitle, @NonNull LinearLayout popupItemContainer, @NonNull ProgressBar dialogProgressView, @NonNull ZButton dialogCancelButton) {
        this.rootView = rootView;
        this.popupTitle = popupTitle;
        this.popupItemContainer = popupItemContainer;
        this.dialogProgressView = dialogProgressView;
        this.dialogCancelButton = dialogCancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCalvizoBottomSheetWalletCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout root; parent,
        // when given, only supplies the layout params.
        View root = inflater.inflate(R.layout.qd_calvizo_bottom_sheet_wallet_cart, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static QdCalvizoBottomSheetWalletCartBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after any break it still names the missing view.
        int id;
        missingId: {
            id = R.id.popup_title;
            ZTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupTitle == null) {
                break missingId;
            }
            id = R.id.popup_item_container;
            LinearLayout popupItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupItemContainer == null) {
                break missingId;
            }
            id = R.id.dialog_progress_view;
            ProgressBar dialogProgressView = ViewBindings.findChildViewById(rootView, id);
            if (dialogProgressView == null) {
                break missingId;
            }
            id = R.id.dialog_cancel_button;
            ZButton dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancelButton == null) {
                break missingId;
            }
            // Reached only when all four lookups have found their views.
            return new QdCalvizoBottomSheetWalletCartBinding((LinearLayout) rootView, popupTitle, popupItemContainer, dialogProgressView, dialogCancelButton);
        }
        // For example, a layout lacking dialog_cancel_button leaves id at
        // R.id.dialog_cancel_button, and that resource's name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
