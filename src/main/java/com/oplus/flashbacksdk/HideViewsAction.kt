/*
 * Queued action that unregisters the manager's session callback from the service. When service is
 * null it logs instead and returns Log.e's result.
 */
package com.oplus.flashbacksdk

import android.util.Log

internal class HideViewsAction(private val manager: FlashViewsManager) : () -> Any {
    override fun invoke(): Any {
        return manager.service?.let {
            it.unregisterSession(manager.viewsCallback)
        } ?: run {
            Log.e("FlashViews", "service already bind but is null.")
        }
    }
}
