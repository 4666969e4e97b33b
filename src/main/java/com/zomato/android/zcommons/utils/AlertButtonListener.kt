/*
 * Handles button callbacks for an AlertDialog built from AlertData. Click, select and update all
 * follow the same path. If the host activity is gone or the dialog is not showing, nothing
 * happens. Otherwise the caller's actionHandler runs while the dialog is still up. Then the dialog
 * is dismissed and a "page_dismiss" event is tracked with the AlertData. Once the dialog is
 * dismissed, later callbacks fail the isShowing check and return.
 */
package com.zomato.android.zcommons.utils

import android.app.AlertDialog
import android.content.Context
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ButtonListener

class AlertButtonListener(
    val dialog: AlertDialog?,
    val context: Context?,
    val alertData: AlertData?,
    val actionHandler: (ButtonData?)  -> Unit
) : ButtonListener {

    override fun onButtonClick(dataItem: ButtonData) {
        val activity = ViewUtils2.getActivity(context)
        // A null dialog also fails this check, so dialog.dismiss() below needs no null check.
        if (ListUtils2.isActivityGone(activity) || dialog?.isShowing != true) {
            return
        }
        actionHandler(dataItem)
        dialog.dismiss()
        AtomicLibGlobals.provider
            ?.trackingProvider
            ?.trackEvent(alertData, "page_dismiss")
    }

    override fun onButtonSelect(dataItem: ButtonData) {
        val activity = ViewUtils2.getActivity(context)
        if (ListUtils2.isActivityGone(activity) || dialog?.isShowing != true) {
            return
        }
        actionHandler(dataItem)
        dialog.dismiss()
        AtomicLibGlobals.provider
            ?.trackingProvider
            ?.trackEvent(alertData, "page_dismiss")
    }

    override fun onButtonUpdate(dataItem: ButtonData) {
        val activity = ViewUtils2.getActivity(context)
        if (ListUtils2.isActivityGone(activity) || dialog?.isShowing != true) {
            return
        }
        actionHandler(dataItem)
        dialog.dismiss()
        AtomicLibGlobals.provider
            ?.trackingProvider
            ?.trackEvent(alertData, "page_dismiss")
    }
}
