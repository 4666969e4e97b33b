package com.zomato.dining.commons.ui

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

// Click handlers of the dining snippets: each one passes the snippet's action on to the shared
// click dispatcher, some of them through the active activity.
open class DiningSnippetInteractionProvider:
    BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        performClickAction(data?.clickAction)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        performClickAction(clickAction)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        // Only the right button's action is used; with no right button, null is passed to the
        // dispatcher.
        performClickAction(data.rightButton?.clickAction)
    }

    override fun onSnippetType37Clicked(data1: ActionItemData?, data: ImageTextSnippetDataType37) {
        // The action passed in is used, not any action held on the snippet data.
        performClickAction(data1)
    }

    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        performClickAction(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        performClickAction(data.clickAction)
    }

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        performClickAction(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        performClickAction(data.clickAction)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        // Both the snippet data and its click action may be null; the rating is not passed on, so
        // only the snippet's own action runs, through the activity that is active at the moment of
        // the change.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        // The snippet data type is ignored; only the action given by the caller is handled, and
        // only when an activity is active for the handler to receive.
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        performClickAction(data.actionItemData)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        performClickAction(actionItemData)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        // A null TextData or a missing suffix button both end in a null action being dispatched.
        performClickAction(data?.suffixButton?.clickAction)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        performClickAction(extraData)
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        performClickAction(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        performClickAction(type?.clickAction)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        performClickAction(data?.clickAction)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        // Wrapping performClickAction in runOnActiveActivity means the action is dispatched only
        // while an activity is active; the activity passed to the block is not used.
        runOnActiveActivity {
            performClickAction(data)
        }
    }

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        // Only the right image's action is used; any null along the chain gives a null action.
        performClickAction(data?.data?.rightImage?.clickAction)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        performClickAction(data?.clickAction)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        // The action is read from the button inside the bottom container; any missing level gives
        // null.
        performClickAction(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        performClickAction(data?.rightButtonData?.clickAction)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        runOnActiveActivity {
            performClickAction(data)
        }
    }

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) {
        // This is the only handler that forwards a callback, so the caller can be told about the
        // result of this action; every other handler drops any result.
        performClickAction(data, callbackHandler = callback)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        performClickAction(data.rightButton?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        performClickAction(actionItemData)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        // The button's action is dispatched only inside an active activity, while a tap on the
        // card itself, below, dispatches without that check.
        runOnActiveActivity { performClickAction(type?.button?.clickAction) }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        performClickAction(type?.clickAction)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        performClickAction(data?.clickAction)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        // The custom tip, reset and pill clicks all go through handleActionItemData with the
        // active activity rather than through performClickAction.
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, tipText: String?) {
        // The tip text is not used; only the pill's own click action is handled.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        runOnActiveActivity {
            // Unlike the type 1 and type 3 tag layouts, type 2 takes its action from
            // actionItemData and handles it through the active activity.
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, tipText: String?) {
        // Type 2 tip clicks dispatch directly, without the active-activity check used by type 1
        // tip clicks; the tip text is ignored here too.
        performClickAction(data?.clickAction)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        // The action runs only when an activity is active; the activity itself is not passed to
        // the dispatcher.
        runOnActiveActivity {
            performClickAction(data)
        }
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        performClickAction(data?.clickAction)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        performClickAction(item?.clickAction)
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        performClickAction(type?.clickAction)
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        // Only the right button of a type 3 tag sends an action; a tap on the rest of the tag is
        // not handled here.
        performClickAction(type?.rightButton?.clickAction)
    }

}
