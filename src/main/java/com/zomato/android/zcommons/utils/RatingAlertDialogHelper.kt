/*
 * Shows a rating alert dialog described by AlertData. Its buttons are bound through
 * AlertActionHandler to an AlertButtonListener, which runs the caller's handler and dismisses the
 * dialog. An optional timer closes the dialog after the given number of seconds. A main-looper
 * Handler holds that timer, and the dismiss listener clears it. After show(), the window width is
 * set to 80% of the screen width.
 */
package com.zomato.android.zcommons.utils

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler

object RatingAlertDialogHelper {
    fun showRatingAlert(
        data: AlertData?,
        context : Context?,
        actionHandler: (ButtonData?) -> Unit
    ) {
        if(context == null || ListUtils2.isActivityGone(ViewUtils2.getActivity(context)) || data == null) {
            return
        }
        // The timestamp is stored only after the guard passes, so it is written only when a dialog
        // is about to be shown.
        BasePreferencesManager.putLong(System.currentTimeMillis(), "app_rating_validity")
        val v = LayoutInflater.from(context).inflate(R.layout.layout_rating_alert, null, false)
        val builder = AlertDialog.Builder(context)
        val dismissHandler = Handler(Looper.getMainLooper())
        // Clearing every pending callback on dismiss stops the auto-dismiss runnable from running
        // after the dialog is closed some other way.
        builder.setOnDismissListener { dismissHandler.removeCallbacksAndMessages(null) }
        builder.setView(v)
        builder.setOnCancelListener(CancelDispatcher(null, 0))
        val dialog = builder.create()
        val window = dialog.window
        if (window != null) {
            PopupUtils.setWindowBackgroundColor(0, window)
        }
        val alertAction = AlertButtonListener(dialog, context, data, actionHandler)
        val alertActionHandler = AlertActionHandler(v,alertAction)
        // isBlocking true makes the dialog non-cancelable; false or null keeps it cancelable.
        dialog.setCancelable(data.isBlocking?.not() ?: true)
        alertActionHandler.bind(data)
        AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(data)
        dialog.show()
        // For example, timeInSeconds 5 posts the runnable 5000 ms later. The runnable checks the
        // activity and isShowing again before dismissing.
        data.autoDismissData?.timeInSeconds?.toInt()?.let {
            dismissHandler.postDelayed({
                if (!ListUtils2.isActivityGone(ViewUtils2.getActivity(context)) && dialog.isShowing) {
                    dialog.dismiss()
                }
            }, (1000L * it))
        }
        // The current window attributes are copied first, so only the width changes. For example,
        // a 1080-pixel-wide screen gives 864.
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(dialog.window?.attributes)
        wmlp.width = (ViewUtils2.getScreenWidth(context) * 0.8).toInt()
        dialog.window?.attributes = wmlp
    }
}
