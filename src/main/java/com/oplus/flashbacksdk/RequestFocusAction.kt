/*
 * Queued action that calls hasSession with the manager's session callback. When service is null it
 * logs an error and returns Log.e's result instead.
 */
package com.oplus.flashbacksdk

import android.util.Log

internal class RequestFocusAction(private val manager: FlashViewsManager) : () -> Any {
    override fun invoke(): Any {
        return manager.service?.let {
            it.hasSession(manager.viewsCallback)
        } ?: run {
            Log.e("FlashViews", "service already bind but is null.")
        }
    }
}
