/*
 * Routes snippet taps from the cart list to GenericCartFragment. Button and icon taps hand a click
 * action to handleClickAction. Stepper taps go to onStepperClicked, with true meaning increase and
 * false meaning decrease. The fixed key string is handed to the SnippetInteractionProvider base
 * class.
 */
package com.application.zomato.genericcart

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32

class GenericCartInteractionProvider(
    private val cartFragment: GenericCartFragment,
    activity: FragmentActivity
) : SnippetInteractionProvider(activity, "key_interaction_source_generic_cart") {

    /**
     * Tapping the whole type-79 card does the same as tapping its right button. Both read the
     * action from rightContainer.button, so a null anywhere in that chain passes null on.
     */
    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        cartFragment.handleClickAction(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        cartFragment.handleClickAction(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        // The base handler runs before the fragment sees the change. The increment handler below
        // keeps the same order.
        super.onV2ImageTextSnippetType79StepperDecrement(data)
        cartFragment.onStepperClicked(data, false)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        super.onV2ImageTextSnippetType79StepperIncrement(data)
        cartFragment.onStepperClicked(data, true)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?) {
        cartFragment.handleClickAction(buttonData?.clickAction)
    }

    /**
     * The icon's ActionItemData is forwarded as it is, while the type-22 button above passes only
     * its clickAction.
     */
    override fun onV3ImageTextSnippetType22RightIconClick(actionItemData: ActionItemData?) {
        cartFragment.handleClickAction(actionItemData)
    }

    /**
     * Unlike type 79, type-32 steppers skip the base handler and go straight to the fragment.
     */
    override fun onV3ImageTextSnippetType32StepperDecrease(zV3ImageTextSnippetDataType32: ZV3ImageTextSnippetDataType32?) {
        cartFragment.onStepperClicked(zV3ImageTextSnippetDataType32, false)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(zV3ImageTextSnippetDataType32: ZV3ImageTextSnippetDataType32?) {
        cartFragment.onStepperClicked(zV3ImageTextSnippetDataType32, true)
    }

    /**
     * Both saving-snippet buttons forward their action unchanged to the same handler.
     */
    override fun onZSavingSnippetType2BottomButtonClicked(actionItemData: ActionItemData?) {
        cartFragment.handleClickAction(actionItemData)
    }

    override fun onZSavingSnippetType2RightButtonClicked(actionItemData: ActionItemData?) {
        cartFragment.handleClickAction(actionItemData)
    }
}
