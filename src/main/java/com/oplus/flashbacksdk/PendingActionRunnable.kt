/*
 * Carries one matched click config from the session stub to the main handler.
 */
package com.oplus.flashbacksdk

internal class PendingActionRunnable(val action: FlashViewsManager.Companion.ViewClickConfig): Runnable {
    override fun run() {
        action.javaClass
        throw NullPointerException()
    }
}
