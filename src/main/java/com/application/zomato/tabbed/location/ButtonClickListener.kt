/*
 * Handles taps on the buttons of a location alert. Each of the three callbacks follows the same
 * order. It first runs the button's click action on ConsumerLocationFragment. It then logs a
 * prompt-tap event with the alert's type, its title text (empty when absent) and a code specific
 * to that callback. Finally it dismisses the prompt dialog.
 */
package com.application.zomato.tabbed.location

import com.library.zomato.ordering.utils.ZTracker
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.recyclerview.ButtonListener

class ButtonClickListener(
    val fragment: ConsumerLocationFragment,
    private val alertData: AlertData,
) : ButtonListener {
    override fun onButtonClick(data: ButtonData) {
        fragment.handleClickAction(data?.clickAction)
        ZTracker.trackLocationHomePromptTapped(alertData.type, "2", alertData.title?.text.orEmpty(), "")
        fragment.dismissPromptDialog()
    }

    override fun onButtonSelect(data: ButtonData) {
        fragment.handleClickAction(data?.clickAction)
        ZTracker.trackLocationHomePromptTapped(alertData.type, "1", alertData.title?.text.orEmpty(), "")
        fragment.dismissPromptDialog()
    }

    override fun onButtonUpdate(data: ButtonData) {
        fragment.handleClickAction(data?.clickAction)
        ZTracker.trackLocationHomePromptTapped(alertData.type, "3", alertData.title?.text.orEmpty(), "")
        fragment.dismissPromptDialog()
    }
}
