/*
 * Routes an activity result by kind. Kind 0 treats the target as the new-ticket activity and
 * passes the result to its media helper's gallery handler. Any other kind treats the target as a
 * Boolean callback and calls it with the result.
 */
package com.zomato.chatsdk.activities

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ResultCallbackWrapper(private val target: Any?, private val kind: Int) : ActivityResultCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // The casts are unchecked, so a target or result of the wrong type for its kind throws
        // ClassCastException when the result arrives.
        when(kind) {
            0 -> {
                (target as NewTicketActivity).mediaHelper.handleGalleryResult(result as ActivityResult)
            }
            else -> {
                val multiPermissionCallback = target as ((Boolean) -> Unit?)
                multiPermissionCallback(result as Boolean)
            }
        }
    }
}
