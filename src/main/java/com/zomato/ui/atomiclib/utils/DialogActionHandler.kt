/*
 * Button listener for a popup dialog. Click, select and update all run the same steps: pass the
 * button to actionHandler, dismiss the dialog, then send a "page_dismiss" tracking event.
 * AtomicDialogUtils.showPopup creates one of these per dialog and hands it to AlertActionHandler.
 */
package com.zomato.ui.atomiclib.utils

import android.app.AlertDialog
import android.content.Context
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.recyclerview.ButtonListener

class DialogActionHandler(
    val dialog: AlertDialog?,
    val context: Context,
    val alertData: AlertData,
    val actionHandler: (ButtonData) -> Unit,
) : ButtonListener {
    override fun onButtonClick(buttonData: ButtonData) {
        // Nothing happens once the activity is gone, or when the dialog is null or no longer
        // showing. Dismiss clears the showing state, so a second tap after dismissal never reaches
        // actionHandler.
        if (ListUtils2.isActivityGone(ViewUtils2.getActivity(context))) return
        if (dialog?.isShowing == true) {
            // The handler runs while the dialog is still showing, before dismiss and its
            // listeners.
            actionHandler(buttonData)
            dialog.dismiss()
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(alertData, eventType = "page_dismiss")
        }
    }

    override fun onButtonSelect(buttonData: ButtonData) {
        if (ListUtils2.isActivityGone(ViewUtils2.getActivity(context))) return
        if (dialog?.isShowing == true) {
            actionHandler(buttonData)
            dialog.dismiss()
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(alertData, eventType = "page_dismiss")
        }
    }

    override fun onButtonUpdate(buttonData: ButtonData) {
        if (ListUtils2.isActivityGone(ViewUtils2.getActivity(context))) return
        if (dialog?.isShowing == true) {
            actionHandler(buttonData)
            dialog.dismiss()
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(alertData, eventType = "page_dismiss")
        }
    }
}
