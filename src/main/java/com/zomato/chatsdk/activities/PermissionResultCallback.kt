/*
 * Closes the share-location activity when the permission prompt is cancelled or permission is
 * granted. A denial leaves the activity open.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.utils.PermissionUtils

class PermissionResultCallback(private val activity: ChatSdkShareLocationActivity) : PermissionUtils.PermissionInteraction {
    override fun onPermissionAction(permissionGranted: Boolean) {
        if (permissionGranted) {
            activity.finish()
        }
    }

    override fun onCancel() {
        activity.finish()
    }
}
