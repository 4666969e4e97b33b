package com.library.zomato.ordering.home.repo

import android.view.View
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

/**
 * Open so screens can override single callbacks; most handlers only pull the matching click action
 * out of the snippet data and pass it to handleClickAction, so a null snippet or a null action is
 * passed through unchanged.
 */
open class SnippetInteractionProvider(
    private val pageType: String?
) : BaseCommonsSnippetInteraction(), BaseSnippetInteractionProvider {

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        handleClickAction(data?.bottomButton?.clickAction)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        handleClickAction(data?.bottomContainer?.clickAction)
    }

    // region VideoSnippets

    override fun onVideoSnippetType4Clicked(clickAction: ActionItemData?, postId: String?) {
        handleClickAction(clickAction)
    }

    override fun onVideoCompleted(cardResId: String?, sectionResId: String?) {
        // The three values are positional: first is the card id, second the section id, third the
        // page type given to this provider; any of them may be null and is passed through
        // unchanged.
        val builder = EventRecord.builder()
        builder.eventName = "O2HomeVideoCardWatchedCompletely"
        builder.firstValue = cardResId
        builder.secondValue = sectionResId
        builder.thirdValue = pageType
        // Sent through Jumbo.i once per completed video; nothing here guards against the same card
        // being reported twice.
        Jumbo.i(builder.build())
    }

    override fun onVideoShowcaseButtonClicked(clickAction: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) {
        handleClickAction(clickAction)
    }

    // endregion

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(clickAction: ActionItemData?, snippetData: V3ImageTextSnippetType6Data?) {
        handleClickAction(clickAction)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        handleClickAction(data?.rightButton?.clickAction)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        // The right icon's own action wins; when the icon has none, the tap falls back to the
        // whole snippet's click action, so the icon never ends up doing nothing while the card has
        // an action.
        handleClickAction(data?.rightIcon?.clickAction ?: data?.clickAction)
    }

    // region AccordionSnippet

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?) {
        handleClickAction(snippetData?.clickAction)
    }

    override fun onZAccordionSnippetType10ItemClicked(expandedItemData: AccordionSnippetDataType10ExpandedContainerItemData?) {
        handleClickAction(expandedItemData?.clickAction)
    }

    // endregion

    // region ZImageCollection

    override fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    // endregion

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        clickAction: ActionItemData,
        tabId: String,
        interactionType: String?
    ) {
        handleClickAction(clickAction)
    }

    // region ViewPagerSnippetType6

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, data: ViewPagerSnippetType6Data?) {
        // Tracking is sent only when the bottom container has a button, and it uses that button's
        // data, not the clickAction parameter that is handled afterwards.
        data?.bottomContainer?.button?.let {
            UIKitTrackingDispatcher.instance.trackEvent(
                it,
                "tap"
            )
        }
        // The activity is checked by hand here because the tap is tracked first, so a finishing or
        // destroyed activity still records the tap but runs no action.
        getCurrentActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                handleActionItemData(it, clickAction)
            }
    }

    // endregion

    // region ZTagLayout5

    override fun onZTagLayout5Clicked(tagLayout5Data: TagLayoutDataType5?) {
        runOnActiveActivity {
            // Secondary actions of the tag run before its primary click action, inside the same
            // active activity, so both see the same screen.
            handleSecondaryClickActions(tagLayout5Data?.tagData)
            handleActionItemData(it, tagLayout5Data?.tagData?.clickAction)
        }
    }

    // endregion

    // region ZTextButtonSnippetType6

    override fun onZTextButtonSnippetType6LeftButtonClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onZTextButtonSnippetType6TitleClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    // endregion

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        handleClickAction(
            data?.bottomContainer?.button?.clickAction
        )
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(clickAction: ActionItemData?) {
        handleClickAction(
            clickAction
        )
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        handleClickAction(
            data?.clickAction
        )
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        handleClickAction(
            data
        )
    }

    override fun onV3Type51Clicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onV3Type51ButtonClicked(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }

    override fun onV3Type51StepperIncrementClicked(
        stepperData: ZV3ImageTextSnippetDataType51?,
        shouldAdd: Boolean
    ) {
        // Wrapped in runOnActiveActivity so that adding or removing a dish through the stepper is
        // dropped when no active activity is available, while the type 49 handler calls the same
        // routine directly without that guard.
        runOnActiveActivity {
            handleDishSearchAddClick(
                stepperData?.stepper?.clickAction,
                stepperData?.titleData?.text.toString(),
                stepperData,
                shouldAdd
            )
        }
    }

    // region ZScratchCard

    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        handleClickAction(
            data?.copyContainer?.copyIcon?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType20Clicked(containerView: View, data: V2ImageTextSnippetDataType20?) {
        handleClickAction(
            data?.clickAction
        )
    }

    // endregion

    // region V2ImageTextSnippets

    override fun onZV2ImageTextSnippetType19ImageClicked(clickActionItemData: ActionItemData?) {
        handleClickAction(clickActionItemData)
    }

    override fun onZV2ImageTextSnippetType19Clicked(snippetData: V2ImageTextSnippetDataType19?) {
        handleClickAction(snippetData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType18Clicked(snippetData: V2ImageTextSnippetDataType18?) {
        handleClickAction(snippetData?.clickAction)
    }

    // endregion

    override fun onZInputType3TimerEnd(clickAction: ActionItemData?) {
        handleClickAction(clickAction)
    }
    override fun onV3ImageTextSnippetType35ButtonClicked(
        clickAction: ActionItemData?) {
        handleClickAction(clickAction)    }

    override fun onV3ImageTextSnippetType35Clicked(snippetData: V3ImageTextSnippetDataType35?) {
        handleClickAction(snippetData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(stepperData: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity {
            handleActionItemData(it, stepperData?.stepper?.clickAction)
        }
    }

    /**
     * Increase and decrease both run the same stepper click action, so any difference between the
     * two must come from that action, not from this method.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(stepperData: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity {
            handleActionItemData(it, stepperData?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(clickActionItemData: ActionItemData?, data: ButtonData?) {
        runOnActiveActivity {
            // The active-activity lambda argument is unused here; handleClickAction finds its own
            // context, and the outer wrapper only stops the action when no active activity exists.
            handleClickAction(data?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType22Clicked(type22Data: ZV2ImageTextSnippetDataType22?) {
        runOnActiveActivity {
            handleActionItemData(it, type22Data?.clickAction)
        }
    }


    override fun onV3ImageTextSnippetType48BottomButtonClick(bottombuttonData: ActionItemData?) {
        handleClickAction(bottombuttonData)
    }

    override fun onV3ImageTextSnippetType48Click(topImageClick: ActionItemData?) {
        handleClickAction(topImageClick)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {
        handleClickAction(snippetData?.clickAction)
    }

    override fun onV3ImageTextSnippetType44Click(topImageClick: ActionItemData?) {
        handleClickAction(topImageClick)
    }
    override fun onV3ImageTextSnippetType40Click(rightButton: ActionItemData?) {
        handleClickAction(rightButton)
    }

    override fun onV3ImageTextSnippetType49Clicked(
        snippetData: V3ImageTextSnippetDataType49?,
        shouldAdd: Boolean
    ) {
        // Both the stepper path and this tap use handleDishSearchAddClick; shouldAdd tells it
        // whether the tap adds or removes an item.
        handleDishSearchAddClick(
            snippetData?.clickAction,
            snippetData?.titleData?.text,
            snippetData,
            shouldAdd
        )
    }

}
