package com.library.zomato.ordering.home.repo

import android.view.View
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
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

/**
 * Each snippet callback here maps to the click action it carries. Most pass a possibly-null action
 * straight to dispatchClickAction, and some do so only while an activity is active. Code that
 * subclasses this open class can override single handlers.
 */
open class SnippetInteractionProvider(
) : BaseCommonsSnippetInteraction(), BaseSnippetInteractionProvider {

    /**
     * Each link in this chain is nullable, so a header with no right image passes null on.
     */
    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        dispatchClickAction(data?.data?.rightImage?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        dispatchClickAction(data.rightButton?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        dispatchClickAction(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        // The action is handled only when an active activity is available; otherwise the tap does
        // nothing. The type argument is not used.
        runOnActiveActivity { handleActionItemData(it, data) }
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        runOnActiveActivity { dispatchClickAction(type?.button?.clickAction) }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        // Nothing happens when type is null, even if an activity is available.
        runOnActiveActivity { safeActivity ->
            type?.let { handleShareButton(safeActivity, it) }
        }
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        dispatchClickAction(extraData)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        dispatchClickAction(data.clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        dispatchClickAction(data.clickAction)
    }

    /**
     * Only an event with a non-null id changes anything; a null type or null id leaves the stored
     * set untouched. Adding an id already present leaves the set the same size, so repeated
     * dismissals are harmless.
     */
    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {
        // Adds the banner id to the stored set of dismissed banners
        type?.id?.let { id ->
            val dismissedBanners = PreferencesManager.dismissedBanners
            // The set is changed in place and then written back whole under "dismissed_banners".
            // Skipping the write would lose the dismissal when preferences are reloaded.
            dismissedBanners.add(id)
            // This key must match the one PreferencesManager.dismissedBanners reads from. If the
            // two differ, dismissed banners show up again.
            BasePreferencesManager.putStringSet("dismissed_banners", dismissedBanners)
        }
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        dispatchClickAction(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        dispatchClickAction(type?.clickAction)
    }

    /**
     * Only the action argument is dispatched; the snippet data is not used.
     */
    override fun onSnippetType37Clicked(data: ActionItemData?, data1: ImageTextSnippetDataType37) {
        dispatchClickAction(data)
    }

    /**
     * The action comes from the caller, not from type, which is not used.
     */
    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        dispatchClickAction(data)
    }

    /**
     * Only the action argument is dispatched; type is not used.
     */
    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        dispatchClickAction(data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        runOnActiveActivity { dispatchClickAction(data) }
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { dispatchClickAction(data) }
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        dispatchClickAction(data?.suffixButton?.clickAction)
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        dispatchClickAction(type?.clickAction)
    }

    /**
     * This takes actionItemData rather than a clickAction field and handles it through the
     * activity, unlike the other tag layouts.
     */
    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, type?.actionItemData)
        }
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        dispatchClickAction(type?.rightButton?.clickAction)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        runOnActiveActivity { dispatchClickAction(data) }
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        dispatchClickAction(data.actionItemData)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        dispatchClickAction(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        dispatchClickAction(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        actionCallback: ActionCallback?
    ) {
        // The callback is passed on so the caller can be told how the action turns out. Null is
        // passed for the parameter in between, which the other handlers leave at its default.
        dispatchClickAction(data, null, actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * The new rating value is not used; the snippet's click action is handled whatever the rating.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, i: Int) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data?.clickAction)
        }
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * The action is taken from the button in the bottom container; a missing container or button
     * gives null.
     */
    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        dispatchClickAction(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    /**
     * The string argument is not used; only the pill's click action is handled, and only while an
     * activity is active.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, s: String?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        runOnActiveActivity { safeActivity ->
            handleActionItemData(safeActivity, data?.clickAction)
        }
    }

    /**
     * Unlike onTipsSnippetType1Click, this dispatches straight away without checking for an active
     * activity. The string argument is not used.
     */
    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, s: String?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        dispatchClickAction(clickAction)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        dispatchClickAction(data.rightButton?.clickAction)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        // Tap tracking is sent before the click action runs, so the event is recorded even if the
        // action opens a new screen. It is sent even when data is null.
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        dispatchClickAction(data?.clickAction)
    }

    /**
     * The anchor view is passed on so the action can be positioned against the tapped icon. The
     * string argument is not used.
     */
    override fun onTopRightCircularIconClicked(s: String?, anchorView: View, data: IconData?) {
        dispatchClickAction(
            actionItemData = data?.clickAction,
            anchorView = anchorView
        )
    }
}
