package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A tap on a button of the cart's alert runs that button's click action through the cart view
 * model; a button without one passes null on.
 */
class CartEventAction(val cartFragment: ZomatoPayV3CartFragment) : (ButtonData?) -> Unit {
    override fun invoke(buttonData: ButtonData?) {
        cartFragment.viewModel.handleClickAction(buttonData?.clickAction)
    }
}
