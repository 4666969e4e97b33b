/*
 * Shows an AlertData popup in a custom dialog layout. AlertActionHandler binds the data into the
 * inflated view and routes button clicks to a listener that holds the dialog and the caller's
 * ActionResolver. After the dialog is shown, a dismiss listener is attached and an impression is
 * tracked. A positive auto-dismiss time also posts a runnable on the main looper.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider.TrackingProviderHelper
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference

object AlertPopupHelper {

    /**
     * Implemented by callers to receive the ActionItemData of the popup action that was chosen.
     */
    interface ActionResolver {
        fun resolveAction(actionItemData: ActionItemData)
    }

    @JvmStatic
    fun showCustomAlertDialog(activity: FragmentActivity?, alertData: AlertData, actionResolver: ActionResolver?) {
        if (Utils.isActivityInvalid(activity)) return
        val activityWeakReference = WeakReference(activity as Activity?)
        activityWeakReference.get()?.let {
            val view = LayoutInflater.from(it)
                .inflate(R.layout.layout_custom_popup_dialog, null, false)
            val builder = AlertDialog.Builder(it, R.style.dialog_transparent_regular)
            val dialog: AlertDialog
            // A null isBlocking counts as not blocking, so the dialog stays cancelable.
            var isBlocking = alertData.isBlocking ?: false
            builder.setCancelable(!isBlocking)
            builder.setView(view)

            dialog = builder.create()
            dialog?.window?.let { window -> PopupUtils.setWindowBackgroundColor(0, window) }
            val handler = AlertActionHandler(view, DialogButtonClickListener(dialog, actionResolver))
            handler.bind(alertData)
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog?.window?.attributes)
            // Width is 80% of the screen width, truncated: a width of 1080 gives 864.
            layoutParams.width = (ViewUtils.getScreenWidth() * 0.80).toInt()
            dialog?.window?.attributes = layoutParams
            dialog?.show()
            dialog.setOnDismissListener(AlertDismissListener(alertData))
            TrackingProviderHelper.trackEvent(
                provider = UIKitTrackingDispatcher.instance,
                clickTrackable = alertData,
                eventType = "impression")
            // Null auto-dismiss data or a time of zero or less sets no timer. A time of 5 seconds
            // posts the runnable after 5000 ms, and the runnable receives only the weak activity
            // reference.
            val timeInSeconds = alertData.autoDismissData?.timeInSeconds ?: 0
            if (timeInSeconds > 0) {
                Handler(Looper.getMainLooper()).postDelayed(
                    AutoDismissRunnable(activityWeakReference, dialog),
                    (alertData.autoDismissData?.timeInSeconds ?: 0) * 1000L
                )
            }
        }
    }
}
