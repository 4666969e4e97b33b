/*
 * Handles the two buttons of a permission rationale dialog for a Fragment. Both buttons dismiss
 * the dialog. The positive button asks again for the permission only while the fragment is usable.
 * An optional callback hears about the dismissal or the retry.
 */
package com.zomato.android.zcommons.permissions;

import androidx.fragment.app.Fragment;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.atomiclib.utils.ListUtils2;

public final class FragmentPermissionDialogListener implements ZCustomDialog.DialogButtonListener {
    public final PermissionCallback callback;
    public final Fragment fragment;
    public final PermissionRequest request;
    public final int requestCode;

    public FragmentPermissionDialogListener(Fragment fragment, PermissionRequest permissionRequest, int requestCode, PermissionCallback permissionCallback) {
        this.fragment = fragment;
        this.request = permissionRequest;
        this.requestCode = requestCode;
        this.callback = permissionCallback;
    }

    @Override  // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogButtonListener
    public void onNegativeButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override  // com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogButtonListener
    public void onPositiveButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        // The request is sent only if the fragment exists, its activity is not gone and the
        // fragment is visible. Otherwise nothing is asked.
        if (fragment != null && !ListUtils2.INSTANCE.isActivityGone(fragment.getActivity()) && fragment.isVisible()) {
            fragment.requestPermissions(new String[]{request.permission}, requestCode);
        }
        // onRetryClicked runs even when the guard above skipped the request.
        if (callback != null) {
            callback.onRetryClicked();
        }
    }
}
