/*
 * Routes snippet callbacks from the generic cart list into GenericCartFragment's static helpers.
 * Click callbacks pass an ActionItemData, often read through nullable chains, to handleAction.
 * Stepper callbacks pass the snippet data with a direction flag to updateStepperCount. The class
 * keeps no state beyond the fragment it was built with.
 */
package com.zomato.cartkit.genericcartV2

import androidx.fragment.app.FragmentActivity

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32

/**
 * The source and activity go straight to the base class along with a fixed interaction-source key;
 * only the fragment is kept here.
 */
class GenericCartInteraction(
    private val fragment: GenericCartFragment,
    source: String,
    activity: FragmentActivity
) : BaseCommonsSnippetInteraction(source, activity, "key_interaction_source_generic_cart") {

    /**
     * A tap on the snippet body and a tap on its right button resolve to the same action, the
     * right container button's clickAction; any null link in that chain hands null to
     * handleAction.
     */
    override fun onV2ImageTextSnippetType79Clicked(v2ImageTextSnippetType79Data: V2ImageTextSnippetType79Data?) {
        GenericCartFragment.handleAction(fragment, v2ImageTextSnippetType79Data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(v2ImageTextSnippetType79Data: V2ImageTextSnippetType79Data?) {
        GenericCartFragment.handleAction(fragment, v2ImageTextSnippetType79Data?.rightContainer?.button?.clickAction)
    }

    /**
     * Decrease callbacks pass false and increase callbacks pass true, here and for the other
     * stepper snippets; the snippet data goes through unchanged.
     */
    override fun onV2ImageTextSnippetType79StepperDecrement(v2ImageTextSnippetType79Data: V2ImageTextSnippetType79Data?) {
        GenericCartFragment.updateStepperCount(fragment, v2ImageTextSnippetType79Data, false)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(v2ImageTextSnippetType79Data: V2ImageTextSnippetType79Data?) {
        GenericCartFragment.updateStepperCount(fragment, v2ImageTextSnippetType79Data, true)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?) {
        GenericCartFragment.handleAction(fragment, buttonData?.clickAction)
    }

    /**
     * Unlike the button click above, the right icon already delivers an ActionItemData, so it is
     * forwarded as is.
     */
    override fun onV3ImageTextSnippetType22RightIconClick(actionItemData: ActionItemData?) {
        GenericCartFragment.handleAction(fragment, actionItemData)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {
        GenericCartFragment.updateStepperCount(fragment, v3ImageTextSnippetDataType22, false)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {
        GenericCartFragment.updateStepperCount(fragment, v3ImageTextSnippetDataType22, true)
    }

    /**
     * When an increase fails, the stepper's limit config clickAction is handled instead; it is
     * null if stepperData, limitConfigData or the action is missing.
     */
    override fun onV3ImageTextSnippetType22StepperIncrementFail(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {
        GenericCartFragment.handleAction(fragment, v3ImageTextSnippetDataType22?.stepperData?.limitConfigData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(zV3ImageTextSnippetDataType32: ZV3ImageTextSnippetDataType32?) {
        GenericCartFragment.updateStepperCount(fragment, zV3ImageTextSnippetDataType32, false)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(zV3ImageTextSnippetDataType32: ZV3ImageTextSnippetDataType32?) {
        GenericCartFragment.updateStepperCount(fragment, zV3ImageTextSnippetDataType32, true)
    }

    /**
     * Both saving-snippet buttons already deliver a ready ActionItemData and forward it unchanged.
     */
    override fun onZSavingSnippetType2RightButtonClicked(clickAction: ActionItemData?) {
        GenericCartFragment.handleAction(fragment, clickAction)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(clickAction: ActionItemData?) {
        GenericCartFragment.handleAction(fragment, clickAction)
    }
}
