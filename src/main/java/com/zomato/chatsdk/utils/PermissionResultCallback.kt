/*
 * Forwards a permission prompt's choices to an audio permission listener. When the settings action
 * is chosen and the fragment's activity is still alive, it first opens this app's system settings
 * page. Unlike the location variant, a false state triggers no permission request here and nothing
 * is tracked.
 */
package com.zomato.chatsdk.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.activities.AudioPermissionCallback

class PermissionResultCallback(
    private val fragment: Fragment,
    listener: AudioPermissionCallback
) : PermissionUtils.PermissionInteraction {
    private val listener: PermissionUtils.PermissionInteraction = listener

    override fun onPermissionAction(state: Boolean) {
        if (state) {
            fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(this)
                }
            }
        }
        listener.onPermissionAction(state)
    }

    override fun onCancel() {
        listener.onCancel()
    }
}
