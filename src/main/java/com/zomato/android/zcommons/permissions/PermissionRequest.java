/*
 * Holds one runtime permission with the title and message for its rationale dialog, taken from
 * PermissionText. It also records, when it is built, whether the system would still show a
 * rationale.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

public final class PermissionRequest {
    public String description;
    /**
     * This is true when shouldShowRequestPermissionRationale returns false. That also happens when
     * the permission has never been asked, so it is not only the "don't ask again" state.
     */
    public boolean neverAskAgain;
    public String permission;
    /**
     * This stays 0 unless the constructor that takes a request code is used.
     */
    public int requestCode;
    public String title;

    public PermissionRequest(String permission, Activity activity) {
        this.permission = permission;
        title = PermissionText.getPermissionTitle(permission);
        description = PermissionText.getPermissionMessage(permission);
        // The value is computed once, here. Later changes in the user's choice do not update it.
        neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public PermissionRequest(String permission, int requestCode, Activity activity) {
        this.permission = permission;
        this.requestCode = requestCode;
        title = PermissionText.getPermissionTitle(permission);
        description = PermissionText.getPermissionMessage(permission);
        neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public PermissionRequest(String permission, Activity activity, String description) {
        this.permission = permission;
        title = PermissionText.getPermissionTitle(permission);
        // A null or empty description falls back to the default message for the permission.
        if (!TextUtils.isEmpty(description)) {
            this.description = description;
        } else {
            this.description = PermissionText.getPermissionMessage(permission);
        }
        neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
