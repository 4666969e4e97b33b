package com.library.zomato.ordering.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference

/**
 * Auto-dismisses an alert popup once its time is up, unless its activity is already gone.
 */
class AutoDismissRunnable(
    private val activityRef: WeakReference<Activity?>,
    private val dialog: AlertDialog
) : Runnable {
    override fun run() {
        if (Utils.isActivityInvalid(activityRef.get())) return
        if (dialog.isShowing) dialog.dismiss()
    }
}
