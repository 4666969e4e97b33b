/*
 * Handles the two buttons of a permission rationale dialog for an Activity. Both buttons dismiss
 * the dialog. The positive button asks again for the single permission in the request, using the
 * stored request code. An optional callback hears about the dismissal or the retry.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class ActivityPermissionDialogListener implements ZCustomDialog.DialogButtonListener {
    /**
     * The activity that asks again. The result comes back to it with requestCode.
     */
    public final Activity activity;
    public final PermissionCallback callback;
    public final PermissionRequest request;
    public final int requestCode;

    public ActivityPermissionDialogListener(Activity activity, PermissionRequest permissionRequest, int requestCode, PermissionCallback permissionCallback) {
        this.activity = activity;
        this.request = permissionRequest;
        this.requestCode = requestCode;
        this.callback = permissionCallback;
    }

    @Override  // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogButtonListener
    public void onNegativeButtonClicked(ZCustomDialog zCustomDialog) {
        // The dialog is closed before the callback runs.
        zCustomDialog.dismiss();
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override  // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogButtonListener
    public void onPositiveButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        // The request is sent without checking whether the activity is still alive.
        ActivityCompat.requestPermissions(activity, new String[]{request.permission}, requestCode);
        // The callback is told of the retry right after the request is sent, before the user has
        // answered it.
        if (callback != null) {
            callback.onRetryClicked();
        }
    }
}
