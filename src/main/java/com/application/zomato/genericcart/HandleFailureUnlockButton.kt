/*
 * Waits one second, then on the main thread resets the unlock button and returns it to its seek
 * state. This happens only if the fragment is still added and its activity is neither finishing
 * nor destroyed.
 */
package com.application.zomato.genericcart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun GenericCartFragment.handleFailureUnlockButton() {
    delay(1000L)
    withContext(Dispatchers.Main) {
        val fragment = this@handleFailureUnlockButton
        val activity = (if (fragment.isAdded) fragment else null)?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            fragment.unlockButton?.resetView()
            fragment.unlockButton?.showSeekState()
        }
    }
}
