/*
 * Asks for RECORD_AUDIO with request code 1 when the permission prompt reports an action;
 * cancelling does nothing.
 */
package com.zomato.chatsdk.activities

import android.Manifest

import com.zomato.chatsdk.utils.PermissionUtils

class AudioPermissionCallback(private val fragment: AudioInputBottomSheetChatSDKFragment): PermissionUtils.PermissionInteraction {

    override fun onCancel() {

    }

    override fun onPermissionAction(success: Boolean) {
        val safeActivity = fragment.activity
        // The check on isAdded and a live activity keeps requestPermissions from running on a
        // detached fragment, which would throw.
        if (fragment.isAdded && safeActivity != null && !(safeActivity.isFinishing ||
                safeActivity.isDestroyed)) {
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
    }

}
