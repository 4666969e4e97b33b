package com.daldelia.quickdelivery.quickDeliveryCrystalPage.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalPopupViewHolder
import java.lang.ref.WeakReference

/**
 * The crystal popup's action button closes the popup, while its activity is still alive.
 */
class PopupDialogHolder(
    private val activityRef: WeakReference<out Activity?>,
    private val dialog: AlertDialog
) : CrystalPopupViewHolder.ActionCallback {
    override fun onActionClick() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        dialog.dismiss()
    }
}
