/*
 * A click listener that asks its fragment for the CALL_PHONE permission.
 */
package com.zomato.android.zcommons.permissions;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class CallPermissionListener implements View.OnClickListener {

    public final Fragment fragment;

    public CallPermissionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        if (this.fragment != null) {
            // The request code is fixed at 6, so the fragment's permission result handler must
            // match on 6. A null fragment makes the click do nothing.
            this.fragment.requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 6);
        }
    }
}
