package com.application.zomato.genericcart

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * List interaction whose callbacks do nothing; the cart fragment overrides the stepper and click
 * callbacks it handles.
 */
open class NoOpUniversalAdapterInteraction(val activity: FragmentActivity) {

    open fun onStepperIncrement(data: Any?) {
    }

    open fun onStepperDecrement(data: Any?) {
    }

    open fun onClickAction(actionItemData: ActionItemData?) {
    }
}
