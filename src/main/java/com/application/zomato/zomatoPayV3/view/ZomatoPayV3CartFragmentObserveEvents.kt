package com.application.zomato.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Runs the click action of the button tapped on the cart's alert dialog through the fragment's
 * action events, the same path as every other cart action (see CartDialogObserver).
 */
class ZomatoPayV3CartFragmentObserveEvents(private val fragment: ZomatoPayV3CartFragment) : (ButtonData) -> Unit {
    override fun invoke(buttonData: ButtonData) {
        buttonData.clickAction?.let { fragment.viewModel.actionLD.postValue(it) }
    }
}
