/*
 * Handles a button tap inside an AlertDialog. Click, select and update all run the same steps:
 * dismiss the dialog, dispatch the button's tracking data as a "tap", then pass its clickAction to
 * the ActionResolver. With no clickAction or no resolver, only the dismissal and tracking happen.
 */
package com.library.zomato.ordering.utils

import androidx.appcompat.app.AlertDialog
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.recyclerview.ButtonListener

class DialogButtonClickListener(
    val dialog : AlertDialog,
    val callback: AlertPopupHelper.ActionResolver?
) : ButtonListener {

    override fun onButtonClick(buttonData: ButtonData) {
        dialog.dismiss()
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data = buttonData,
            trackingType = "tap"
        )
        buttonData.clickAction?.let { callback?.resolveAction(it) }
    }

    override fun onButtonSelect(buttonData: ButtonData) {
        dialog.dismiss()
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data = buttonData,
            trackingType = "tap"
        )
        buttonData.clickAction?.let { callback?.resolveAction(it) }
    }

    override fun onButtonUpdate(buttonData: ButtonData) {
        dialog.dismiss()
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data = buttonData,
            trackingType = "tap"
        )
        buttonData.clickAction?.let { callback?.resolveAction(it) }
    }
}
