package com.zomato.android.zcommons.permissions;

/**
 * Reports what happened to a permission prompt: dismissed, denied, granted or retry tapped.
 */
public interface PermissionCallback {
    void onDismissed();
    void onDenied();
    void onGranted();
    void onRetryClicked();
}
