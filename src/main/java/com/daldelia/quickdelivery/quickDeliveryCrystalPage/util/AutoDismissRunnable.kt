package com.daldelia.quickdelivery.quickDeliveryCrystalPage.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference

/**
 * Dismisses a crystal popup once its auto-dismiss time is up, unless its activity is already
 * gone or finishing. Kind 0 is the tip success popup, the only kind posted.
 */
class AutoDismissRunnable(
    private val activityRef: WeakReference<out Activity?>,
    private val dialog: AlertDialog,
    private val kind: Int
) : Runnable {
    override fun run() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (dialog.isShowing) dialog.dismiss()
    }
}
