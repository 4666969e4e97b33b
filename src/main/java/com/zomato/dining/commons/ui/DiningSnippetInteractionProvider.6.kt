package com.zomato.dining.commons.ui

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData

/**
 * Click handlers for dining snippets. Each handler picks the click action out of its snippet data
 * and passes it to performClickAction or handleActionItemData. A null action at any step of the ?.
 * chain passes null through rather than being filtered here.
 */
class DiningSnippetInteractionProvider internal constructor(instanceName: String? = null) : BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    companion object {
        @JvmStatic
        fun getNewInstanceToAvoidSingletonEffect(instanceName: String?) =
            DiningSnippetInteractionProvider(instanceName)
    }

    /**
     * Every construction registers the new instance with IDiningSnippetInteractionProvider under
     * instanceName, which may be null. Creating an instance has that side effect even if the
     * object is then dropped.
     */
    init {
        IDiningSnippetInteractionProvider.addProviderModule(this, instanceName)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {
        performClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {
        performClickAction(data?.button?.clickAction)
    }

    /**
     * The handler runs only through runOnActiveActivity, since handleActionItemData needs an
     * activity argument.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, actionItemData)
        }
    }

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {
        performClickAction(data?.clickAction)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTextButtonSnippetType6TitleClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        performClickAction(data?.bottomContainer?.button?.clickAction)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * The snippet data argument is ignored. Only the passed action item is handled.
     */
    override fun onVideoShowcaseButtonClicked(actionItemData: ActionItemData?, data: ZVideoShowcaseSnippetData?) {
        performClickAction(actionItemData)
    }

    /**
     * identifier is ignored here.
     */
    override fun onVideoSnippetType4Clicked(actionItemData: ActionItemData?, identifier: String?) {
        performClickAction(actionItemData)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZSavingSnippetType2RightButtonClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        performClickAction(data?.bottomContainer?.clickAction)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        performClickAction(data?.clickAction)
    }

    /**
     * Increment and decrement send the same stepper clickAction. The direction is not passed on
     * from here.
     */
    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        performClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    /**
     * Uses the same action as increment.
     */
    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        performClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {
        // The button's action takes priority. The snippet's own clickAction is the fallback only
        // when the button or its action is null.
        performClickAction(data?.buttonData?.clickAction ?: data?.clickAction)
    }

    override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?) {
        // The lambda ignores the activity and calls performClickAction, so the action fires only
        // when runOnActiveActivity runs the block, unlike the plain performClickAction handlers.
        runOnActiveActivity {
            performClickAction(data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        performClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {
        // Uses handleActionItemData with the activity that runOnActiveActivity supplies. The
        // left-button, right-button and whole-snippet handlers for type 24 all follow this path.
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onZInputType3TimerEnd(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2Type71ButtonClick(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {
        performClickAction(data?.clickAction)
    }

    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {
        // Gated on runOnActiveActivity in the same way as the type 15 click. The activity itself
        // is not used.
        runOnActiveActivity {
            performClickAction(data?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2ResCardType8Clicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV2ResCardType8StoryOpenClicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(actionItemData: ActionItemData?, data: V3ImageTextSnippetType6Data?) {
        performClickAction(actionItemData)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        performClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {
        performClickAction(data?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {
        performClickAction(data?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {
        performClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType28Click(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType31Clicked(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType32Click(actionItemData: ActionItemData?) {
        performClickAction(actionItemData)
    }

    /**
     * Decrease and increase share stepperData.clickAction.
     */
    override fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?) {
        performClickAction(data?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?) {
        performClickAction(data?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?) {
        // On a failed increment the limit config's action is sent, not the stepper's own action.
        performClickAction(data?.stepperData?.limitConfigData?.clickAction)
    }

    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?) {
        data?.rightButton
        // Only the right button's action is sent. The rest of the snippet data is not read.
        performClickAction(data?.rightButton?.clickAction)
    }

    /**
     * tabId and subIdentifier are not forwarded. Only the action item is handled.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, subIdentifier: String?) {
        performClickAction(data)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        performClickAction(data?.bottomButton?.clickAction)
    }

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
        performClickAction(data?.clickAction)
    }
}
