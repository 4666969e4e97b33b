package com.application.zomato.tabbed.location

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.recyclerview.ButtonListener

/**
 * Buttons of the location prompt dialog (primary = select, secondary = click, neutral = update):
 * each tap closes the dialog and hands the button's click action to the fragment.
 */
class LocationPopupInteraction(
    val fragment: ConsumerLocationFragment,
    val prompt: ZomatoLocation.LocationPrompt,
) : ButtonListener {
    override fun onButtonClick(buttonData: ButtonData) {
        fragment.dismissPromptDialog()
        fragment.handleClickAction(buttonData.clickAction)
    }

    override fun onButtonSelect(buttonData: ButtonData) {
        fragment.dismissPromptDialog()
        fragment.handleClickAction(buttonData.clickAction)
    }

    override fun onButtonUpdate(buttonData: ButtonData) {
        fragment.dismissPromptDialog()
        fragment.handleClickAction(buttonData.clickAction)
    }
}
