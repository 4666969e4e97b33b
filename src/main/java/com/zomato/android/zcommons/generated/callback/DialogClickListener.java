/*
 * Routes a click to the positive or negative callback of the alert dialog view model held by a
 * data-binding owner. onClick casts the owner to AlertDialogBindingImpl and reads its view model
 * and button listener. It calls onPositiveClick for action id 1 or onNegativeClick for id 2,
 * passing null. Other ids do nothing, and a missing model or listener is skipped.
 */
package com.zomato.android.zcommons.generated.callback;

import android.view.View;

import com.zomato.android.zcommons.databinding.AlertDialogBinding;
import com.zomato.android.zcommons.databinding.AlertDialogBindingImpl;
import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final ClickOwner owner;
    public final int action;

    public DialogClickListener(ClickOwner owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The action id tells which dialog button of the binding was clicked
        AlertDialogBinding binding = (AlertDialogBindingImpl) owner;
        if (action == 1) {
            ZCustomAlertDialog.ViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                ZCustomAlertDialog.ButtonListener listener = viewModel.getListener();
                if (listener != null) {
                    listener.onPositiveClick(null);
                }
            }
        } else if (action == 2) {
            ZCustomAlertDialog.ViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                ZCustomAlertDialog.ButtonListener listener = viewModel.getListener();
                if (listener != null) {
                    listener.onNegativeClick(null);
                }
            }
        }
    }

    /**
     * Marker with no methods; the owner must also be an AlertDialogBindingImpl, or the cast in
     * onClick throws.
     */
    public interface ClickOwner {
    }
}
