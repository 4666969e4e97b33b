package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Receives the tap on the button of an error snippet (ErrorType1View).
 */
interface ErrorType1Interaction {
    fun onErrorButtonClicked(buttonData: ButtonData)
}
