/*
 * Builds and shows a custom popup AlertDialog from AlertData. showPopup inflates the popup layout
 * and wraps the caller's button handler in a DialogActionHandler. AlertActionHandler then binds
 * the data to the view, so button taps reach that handler. The two shorter entry points only
 * reshape their callbacks for showPopup. After showing the dialog, showPopup schedules an optional
 * auto-dismiss, installs a dismiss listener and widens the window to 80% of the screen width.
 */
package com.zomato.ui.atomiclib.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler

object AtomicDialogUtils {
    /** showPopup with every button tap of popupData handed to negCallback. */
    fun showPopupWithDefaults(popupData: AlertData?, context: Context?, negCallback: (ButtonData?) -> Unit) =
        showPopup(popupData, context, { negCallback(it) })

    /** showPopup whose positive button runs onPositive; any other button or a cancel runs onDismiss. */
    fun showAlertDialog(alertData: AlertData?, context: Context?, onPositive: () -> Unit, onDismiss: () -> Unit) =
        showPopup(alertData, context, { if (it === alertData?.positiveAction) onPositive() else onDismiss() }, { onDismiss() })

    @SuppressLint("InflateParams")
    fun showPopup(
        data: AlertData?,
        context: Context?,
        actionHandler: (ButtonData) -> Unit,
        onDismiss: ((DialogInterface?) -> Unit)? = null,
        onPopupDismissTrackingCB: ((AlertData?) -> Unit)? = null,
    ) {
        // Nothing is shown when the context is null, when its activity counts as gone for
        // ListUtils2.isActivityGone, or when there is no data.
        if (context == null || ListUtils2.isActivityGone(ViewUtils2.getActivity(context)) || null == data) return
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.layout_custom_popup_dialog, null, false)
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setView(dialogView)
        // A back press or outside tap cancels the dialog and reaches onDismiss, which may be null.
        alertDialogBuilder.setOnCancelListener(CancelListener(onDismiss))
        val dialog = alertDialogBuilder.create()

        // makes the background around the dialog transparent
        dialog.window?.let {
            PopupUtils.setWindowBackgroundColor(0, it)
        }

        val dialogActionHandlerObject = DialogActionHandler(dialog, context, data, actionHandler)
        val alertActionHandler = AlertActionHandler(dialogView, dialogActionHandlerObject)

        // Only isBlocking == true makes the dialog non-cancelable; null or false leaves it
        // cancelable. Outside touches cancel it unless the data explicitly says false.
        dialog.setCancelable(data.isBlocking != true)
        dialog.setCanceledOnTouchOutside(data.cancellableOnOutsideTouch ?: true)
        alertActionHandler.bind(data)

        // The data goes to tracking before the dialog is shown.
        data.let { AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it) }
        dialog.show()

        if (data.autoDismissData != null) {
            // The delay is whole seconds times 1000, so 3 gives 3000 ms. The posted dismiss is
            // skipped if the activity is gone by the time it runs.
            data.autoDismissData?.timeInSeconds?.toInt()?.let { timeInSeconds ->
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!ListUtils2.isActivityGone(ViewUtils2.getActivity(context))) {
                        dialog.dismiss()
                    }
                }, timeInSeconds * 1000L)
            }
        }

        // The optional tracking callback is adapted to a dismiss-style lambda that ignores the
        // DialogInterface and passes this popup's data instead.
        dialog.setOnDismissListener(AlertDismissListener(dialog, context, data, onPopupDismissTrackingCB?.let { cb -> { _: DialogInterface? -> cb(data) } }))

        // Setting the width for the alert dialog after dialog.show()
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        val dialogWidth = (ViewUtils2.getScreenWidth(context) * 0.8).toInt()
        layoutParams.width = dialogWidth
        dialog.window?.attributes = layoutParams
    }
}
