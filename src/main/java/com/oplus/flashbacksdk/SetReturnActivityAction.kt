/*
 * Queued action that sends the given Intent to the service for the manager's session callback.
 * When service is null or the call throws, it logs the problem, and invoke then returns Log.e's
 * int.
 */
package com.oplus.flashbacksdk

import android.content.Intent
import android.util.Log

internal class SetReturnActivityAction(private val manager: FlashViewsManager, private val intent: Intent) : () -> Any {
    override fun invoke(): Any {
        return try {
            manager.service?.let {
                it.sendIntent(manager.viewsCallback, intent)
            } ?: run {
                Log.e("FlashViews", "wtf, service already bind but is a null bind?")
            }
        } catch (e: Exception) {
            Log.e("FlashViews", "setReturnActivity failed for: $e")
        }
    }
}
