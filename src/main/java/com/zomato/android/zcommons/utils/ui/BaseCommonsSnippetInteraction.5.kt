package com.zomato.android.zcommons.utils.ui

import android.view.View
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData

// Snippet interaction callbacks that forward clicks, taps and stepper changes
// to the click action dispatcher or to the active activity.
open class BaseCommonsSnippetInteraction : IBaseCommonSnippetInteractionProvider {

    /*
    IMAGE TEXT SNIPPET
    * */
    override fun onType14ItemClicked(item: Any?) {
        // The parameter is untyped, so anything that is not an ImageTextSnippetDataType14 casts to
        // null and dispatchClickAction is then called on a null action.
        val type14 = item as? ImageTextSnippetDataType14
        type14?.clickAction.dispatchClickAction()
    }

    override fun onType27ItemClicked(type27: ImageTextSnippetDataType27?) {
        type27?.clickAction.dispatchClickAction()
    }

    override fun onType28ItemClicked(type28: ImageTextSnippetDataType28?) {
        type28?.clickAction.dispatchClickAction()
    }

    override fun onType29ItemClicked(type29: ImageTextSnippetDataType29?) {
        type29?.clickAction.dispatchClickAction()

    }

    /**
     * The button's ActionItemData is dispatched directly, without reading it from the snippet
     * data.
     */
    override fun onType29ButtonClicked(actionItemData: ActionItemData?) {
        actionItemData.dispatchClickAction()
    }

    override fun onType39ItemClicked(type39: ImageTextSnippetDataType39?) {
        type39?.clickAction.dispatchClickAction()
    }

    override fun onType39RightButtonClicked(type39: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        // This is the only image text handler here that forwards an ActionCallback, so the caller
        // can learn how the right button's action went.
        type39?.rightButton?.clickAction.dispatchClickAction(actionCallback = callback)
    }

    override fun onType40ItemClicked(type40: ImageTextSnippetDataType40?) {
        type40?.clickAction.dispatchClickAction()
    }

    /**
     * Decrease and increase forward the same stepperData.clickAction, and no direction is passed
     * from here, so both taps reach handleActionItemData with identical input.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }

    }

    /**
     * Only the snippet's clickAction is forwarded. The new rating value does not reach
     * handleActionItemData.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /*
     TICKET SNIPPET
     * */

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {}

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        data.dispatchClickAction()
    }

    override fun onTicketSnippetType6Clicked(ticketSnippetData: TicketSnippetType6Data?) {
        ticketSnippetData?.clickAction.dispatchClickAction()
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        data.dispatchClickAction()
    }

    override fun onTicketSnippetType6BottomButtonClicked(ticketSnippetData: TicketSnippetType6Data?) {
        // Any null link in the chain from ticket data to the button yields a null action for
        // dispatchClickAction.
        ticketSnippetData?.bottomContainerData?.button?.clickAction.dispatchClickAction()
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        data?.clickAction.dispatchClickAction()
    }


    override fun onTicketSnippetType8Clicked(tscData: TicketSnippetType8Data?) {
        tscData?.clickAction.dispatchClickAction()
    }

    /*
    V2IMAGE TEXT SNIPPET
    * */
    override fun onV2ImageTextSnippet55Clicked(item: ZV2ImageTextSnippetDataType55?) {
        item?.clickAction.dispatchClickAction()

    }

    /**
     * The dispatch sits inside runOnActiveActivity even though it does not use the activity, so it
     * runs only when that block is invoked rather than directly.
     */
    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        runOnActiveActivity {
            data.dispatchClickAction()
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type17: V2ImageTextSnippetDataType17?) {
        type17?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetDataType59Clicked(item: V2ImageTextSnippetDataType59?) {
        item?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(item: V2ImageTextSnippetDataType59?) {
        item?.buttonData?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(item: V2ImageTextSnippetDataType59?) {
        item?.rightIcon1?.clickAction.dispatchClickAction()
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(item: V2ImageTextSnippetDataType59?) {
        item?.rightIcon2?.clickAction.dispatchClickAction()
    }

    /**
     * The stepper action is dispatched from inside the active activity block, unlike the plain
     * item clicks, which dispatch directly.
     */
    override fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity {
            item?.stepper?.clickAction.dispatchClickAction()
        }
    }


    override fun onV2ImageTextSnippetType10TopButtonClicked(item: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            item?.topButtonData?.clickAction.dispatchClickAction()
        }
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(item: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            item?.stepperData?.clickAction.dispatchClickAction()
        }
    }

    override fun onV2ImageTextSnippetType14Clicked(item: V2ImageTextSnippetDataType14?) {
        item?.clickAction.dispatchClickAction()
    }

    /**
     * The parameter is non-null, so dispatch is always attempted with a real ActionItemData.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        clickAction.dispatchClickAction()
    }

    /**
     * The data is non-null, but rightButton may be null, in which case a null action is
     * dispatched.
     */
    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        data.rightButton?.clickAction.dispatchClickAction()
    }

    override fun onTipsSnippetType1Click(clickData: ZTipPillViewData?, titleText: String?) {
        runOnActiveActivity {
            handleActionItemData(it, clickData?.clickAction)
        }
    }

    /**
     * Here the ActionItemData arrives ready-made, so it goes to handleActionItemData as is instead
     * of being read from a wrapper's clickAction.
     */
    override fun onTipsSnippetType1CustomTipClick(clickData: ActionItemData?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, clickData)
        }
    }

    /**
     * The reset action is taken from the button's clickAction and handled against the activity
     * supplied by runOnActiveActivity.
     */
    override fun onTipsSnippetType1ResetClick(clickData: ButtonData?) {
        runOnActiveActivity {
            handleActionItemData(it, clickData?.clickAction)
        }
    }

    override fun onTipsSnippetType2TipClicked(clickData: ZTipPillViewData?, titleText: String?) {
        clickData?.clickAction.dispatchClickAction()
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        toShow: Boolean,
        view: View,
        data: TipsSnippetDataType3?,
    ) {
        // No default handling.
    }

    /**
     * Tracking runs before the click action is dispatched. If the provider or its tracking
     * provider is null, the safe calls skip tracking, but the action is still dispatched.
     */
    override fun onTopRightButtonClicked(topRightButton: ButtonData?) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            topRightButton, "tap", null
        )
        topRightButton?.clickAction.dispatchClickAction()
    }

    override fun onTopRightCircularIconClicked(tag: String?, anchorView: View, data: IconData?) {
        data?.clickAction.dispatchClickAction()
    }
}
