package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import com.google.android.exoplayer2.PlaybackParameters
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * View model for the auto-suggest search screen. It is also its own listener for snippet
 * interactions, network results and search-filter tracking. Every snippet callback declared below
 * is passed on unchanged to one shared provider, so no snippet logic lives in this class.
 */
class AutoSuggestViewModel :
    BaseSearchFilterViewModel(),
    AutoSuggestActionListener,
    BaseSnippetInteractionProvider,
    ResourceCallback<AutoSuggestAPIResponse>,
    SearchFilterTrackingProvider {

    /**
     * The provider is built with this view model while the view model is still being constructed.
     * It may keep the reference, but it should not call back into this class from its own
     * constructor, because only the base-class state exists at that point. All forwarding methods
     * below go through this single instance, so any state it holds is shared by every snippet on
     * the screen.
     */
    private val snippetInteractionProvider: BaseSnippetInteractionProvider = SnippetInteractionsProvider(this)

    /**
     * Each override from here on returns whatever the provider returns, using expression bodies. A
     * change to a return type in the provider interface therefore flows straight through to these
     * overrides.
     */
    override fun onPromoCodeTapped(promoCardData: PromoCardData2?) =
        snippetInteractionProvider.onPromoCodeTapped(promoCardData)

    /**
     * The position may be null, and it is passed on as null rather than resolved here.
     */
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) =
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, item, position)

    /**
     * Unselecting has its own callback, separate from the click above. The provider decides how
     * the two relate.
     */
    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) =
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, item)

    /**
     * Clearing is handed to the provider, so anything it holds is released there and not in this
     * class.
     */
    override fun onProviderCleared() = snippetInteractionProvider.onProviderCleared()

    /**
     * The promo callbacks are overloads chosen by data type (V2, V3, V4, V6). Each overload must
     * forward to the matching overload on the provider, because Kotlin picks the overload from the
     * static argument type.
     */
    override fun onPromoViewed(orderPromo: MenuPromoV2Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoViewed(orderPromo: MenuPromoV3Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    /**
     * V4 and V6 promos have both a click and a view callback. V2 and V3 promos only have a view
     * callback here.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV4Data) =
        snippetInteractionProvider.onPromoClicked(orderPromo)

    override fun onPromoViewed(orderPromo: MenuPromoV4Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoViewed(orderPromo: MenuPromoV6Data) =
        snippetInteractionProvider.onPromoViewed(orderPromo)

    override fun onPromoClicked(orderPromo: MenuPromoV6Data) =
        snippetInteractionProvider.onPromoClicked(orderPromo)

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) =
        snippetInteractionProvider.onTagLayoutType3ActionClicked(type)

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) =
        snippetInteractionProvider.onTagLayoutType1Clicked(type)

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) =
        snippetInteractionProvider.onTagLayoutType2Clicked(type)

    override fun onSingleTagItemClicked(extraData: ActionItemData) =
        snippetInteractionProvider.onSingleTagItemClicked(extraData)

    /**
     * This overload takes a crystal snippet. The overload at 124 takes a nullable button. The two
     * are told apart only by parameter type.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) =
        snippetInteractionProvider.onRightButtonClicked(data)

    override fun onSingleImageClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSingleImageClicked(data)

    override fun onTextSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType5Clicked(data)

    override fun onTextButtonType3Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextButtonType3Clicked(data)

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)

    override fun onRightButtonClicked(data: ButtonData?) =
        snippetInteractionProvider.onRightButtonClicked(data)

    /**
     * The view is passed along with the data so that the provider can act on the tapped view
     * itself.
     */
    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) =
        snippetInteractionProvider.onTextParentClicked(view, data)

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) =
        snippetInteractionProvider.onTextClicked(view, data)

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) =
        snippetInteractionProvider.onShareButtonTapped(type)

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) =
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(type)

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) =
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(type)

    override fun onLeftIconClicked(data: DeliveryInstructionsV2Data?) =
        snippetInteractionProvider.onLeftIconClicked(data)

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) =
        snippetInteractionProvider.onRightIconClicked(data)

    override fun onRightTextTapped(actionItemData: ActionItemData) =
        snippetInteractionProvider.onRightTextTapped(actionItemData)

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) =
        snippetInteractionProvider.onTextSnippetType10Clicked(data)

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5Clicked(data)

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) =
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(data)

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) =
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) =
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)

    override fun onSubtitleIconClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSubtitleIconClicked(data)

    override fun onRetryClicked() =
        snippetInteractionProvider.onRetryClicked()

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) =
        snippetInteractionProvider.onTextSnippetType15Clicked(data)

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) =
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(data)

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) =
        snippetInteractionProvider.onTicketSnippetType3Click(data)

    override fun onSubItemButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSubItemButtonClicked(data)

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?) =
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, type)

    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) =
        snippetInteractionProvider.onResetTipButtonClicked(type)

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(data)

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) =
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(data)

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) =
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(data)

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) =
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(data)

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) =
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(data)

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) =
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(data)

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) =
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(data)

    /**
     * The callback receives a Boolean once the provider has handled the toggle. This class never
     * calls it itself, so calling it is up to the provider.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) =
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)

    override fun onRatingInfoClicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) =
        snippetInteractionProvider.onResV2Type7BottomItemClicked(data)

    override fun onTextSnippetType16Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType16Clicked(data)

    /**
     * The action callback is passed through untouched, and it may be null.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, actionCallback: ActionCallback?) =
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)

    /**
     * The first argument is the tapped action and the second is the whole snippet data. The names
     * data1 and data are kept so that they match the interface.
     */
    override fun onSnippetType37Clicked(data1: ActionItemData?, data: ImageTextSnippetDataType37) =
        snippetInteractionProvider.onSnippetType37Clicked(data1, data)

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) =
        snippetInteractionProvider.onSnippetType32Clicked(type)

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) =
        snippetInteractionProvider.onSnippetType48Clicked(data, type)

    override fun onSnippetType37TimerEnd(data: ActionItemData?) =
        snippetInteractionProvider.onSnippetType37TimerEnd(data)

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) =
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(type)

    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) =
        snippetInteractionProvider.onSnackbarType4SnippetImpression(type)

    /**
     * Three pieces are passed on: the card data, the card's own action, and the action of any
     * sub-item that was tapped. Any of them may be null.
     */
    override fun onRestaurantClick(data: ZResCardBaseData?, resCardItemData: ActionItemData?, subItemClick: ActionItemData?) =
        snippetInteractionProvider.onRestaurantClick(data, resCardItemData, subItemClick)

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) =
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(type)

    override fun onSnippetHeaderClicked(data: ActionItemData?) =
        snippetInteractionProvider.onSnippetHeaderClicked(data)

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) =
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)

    /**
     * These three onSnippetClicked overloads differ only by snippet data type. The type 12
     * overload is the only one that takes non-null data.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) =
        snippetInteractionProvider.onSnippetClicked(data)

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) =
        snippetInteractionProvider.onSnippetClicked(type)

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) =
        snippetInteractionProvider.onSnippetClicked(type)

    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) =
        snippetInteractionProvider.onSnippetDismissed(type)

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) =
        snippetInteractionProvider.onTextSnippetType3Click(data)

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) =
        snippetInteractionProvider.onTextSnippetType13Clicked(data)

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(data)

    /**
     * Focus and text-change events from text-field snippets are sent to the provider as well. Raw
     * text changes are not filtered or debounced here.
     */
    override fun onTextFieldFocusChange(hasFocus: Boolean) =
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)

    override fun onTextChanged(s: String?) =
        snippetInteractionProvider.onTextChanged(s)

    override fun onSuffixButtonClicked(data: TextData?) =
        snippetInteractionProvider.onSuffixButtonClicked(data)

    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) =
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(data, type)

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) =
        snippetInteractionProvider.onRightActionClicked(data)

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) =
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)

    /**
     * The rating is passed on exactly as received, and no range check is done here.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) =
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, rating)

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) =
        snippetInteractionProvider.onTextSnippetType20Clicked(data)

    /**
     * The switch view is passed along so that the provider can read or change its state.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) =
        snippetInteractionProvider.onSwitchClicked(view, data)

    override fun onSlotSelectionMade() = snippetInteractionProvider.onSlotSelectionMade()

    override fun onRiderTipAmountClicked(data: ActionItemData?, tipPillData: ZTipPillViewData?) =
        snippetInteractionProvider.onRiderTipAmountClicked(data, tipPillData)

    override fun onTabLayoutScrolled(position: Int) =
        snippetInteractionProvider.onTabLayoutScrolled(position)

    /**
     * The impression arguments are forwarded exactly as given. Whether the impression is batched
     * is set by the caller through shouldBatch.
     */
    override fun logImpression(pageName: String, payloadKey: String, shouldBatch: Boolean) =
        snippetInteractionProvider.logImpression(pageName, payloadKey, shouldBatch)

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)

    override fun getTabId(): String? {
        TODO("Not yet implemented")
    }

    // Empty function overrides
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    /**
     * These player callbacks are deliberately empty, so these events from the player have no
     * effect on this screen.
     */
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    /**
     * This is still overridden, even though deprecated, because the listener interface still
     * declares it.
     */
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}
}
