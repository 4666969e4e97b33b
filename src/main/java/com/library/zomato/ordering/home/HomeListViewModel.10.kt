package com.library.zomato.ordering.home

import android.view.View
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.zomato.android.zcommons.bookmark.BookmarkSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import java.lang.ref.WeakReference

// Forwards snippet interaction callbacks to the snippet interaction provider.
@Suppress("DEPRECATION")
open class HomeListViewModel(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider
) : ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider,
    BaseSnippetInteractionProvider, BookmarkSnippetInteractionProvider,
    HomeListPrefetchHelper.PrefetchListener, TabSnippetListener {

    /**
     * Every non-empty override below hands its arguments to snippetInteractionProvider unchanged
     * and in the same order. Nullable arguments are passed on as null, not checked. Subclasses
     * that override one of these take over that event from the provider unless they call super.
     */
    override fun onTextClicked(
        view: View,
        textData: ZTextViewItemRendererData?
    ) {
        snippetInteractionProvider.onTextClicked(view, textData)
    }

    override fun onTextParentClicked(
        view: View,
        textData: ZTextViewItemRendererData?
    ) {
        snippetInteractionProvider.onTextParentClicked(view, textData)
    }

    /**
     * The expression body returns whatever the provider returns. If the interface declares a
     * result type, that value reaches the caller unchanged; a block body would drop it.
     */
    override fun onTextFieldFocusChange(hasFocus: Boolean) =
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) =
        snippetInteractionProvider.onTextSnippetType3Click(data)

    /**
     * The callback is handed on, not invoked, so it fires only if and when the provider calls it.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) =
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, callback)

    override fun onTextSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTextSnippetType5Clicked(data)

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) =
        snippetInteractionProvider.onTextSnippetType10Clicked(data)

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        snippetInteractionProvider.onTextSnippetType13Clicked(data)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(data)
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        snippetInteractionProvider.onTextSnippetType20Clicked(data)
    }

    /**
     * The rating is forwarded as received, with no range check or clamping here.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) =
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, rating)

    /**
     * The callback goes to the provider unused. Completing the action is left to the provider.
     */
    override fun onType39RightButtonClicked(item: ImageTextSnippetDataType39?, callback: ActionCallback?) =
        snippetInteractionProvider.onType39RightButtonClicked(item, callback)

    /**
     * The sourceId is non-null in this signature and is passed on without checks.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) =
        snippetInteractionProvider.onToggleInteracted(data, sourceId)

    override fun onType39InfoClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39InfoClicked(item)
    }

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemClicked(data)
    }

    /**
     * This is expression-bodied, unlike the other type 38 handlers, so any result from the
     * provider is returned to the caller.
     */
    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) =
        snippetInteractionProvider.onType38ItemDecremented(data)

    /**
     * A failed increment is reported to the provider as its own event. This class keeps no count
     * and does not roll anything back.
     */
    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemIncrementFailed(data)
    }

    /**
     * The view stays wrapped in a WeakReference, so this forwarding holds no strong reference to
     * it.
     */
    override fun onType39ViewImpression(view: WeakReference<View?>, item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ViewImpression(view, item)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType39ItemClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ItemClicked(item)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) =
        snippetInteractionProvider.onType7SnippetStepperIncrease(data)

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) =
        snippetInteractionProvider.onType7SnippetStepperDecrease(data)

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(data)

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType5Clicked(data)

    override fun onTicketSnippetType7Click(data: ActionItemData?) =
        snippetInteractionProvider.onTicketSnippetType7Click(data)

    override fun onV2ImageTextSnippetType17ItemClicked(item: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onV2ImageTextSnippetType17ItemClicked(item)
    }

    override fun onType40ItemClicked(item: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onType40ItemClicked(item)
    }

    /**
     * All four arguments, including the expanded flag and previous state, go through unchanged.
     * This class keeps no expand state of its own.
     */
    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        item: TimelineDataType1?,
        isExpanded: Boolean,
        previousState: String?
    ) = snippetInteractionProvider.onTimelineType1RightIconClicked(data, item, isExpanded, previousState)

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(data)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onV2ImageTextSnippet55Clicked(data)
    }

    /**
     * The toggle flag tells the provider whether the click came from the toggle. It is passed on
     * untouched.
     */
    override fun onV2ImageTextSnippetType23Clicked(item: V2ImageTextSnippetDataType23?, isToggleClick: Boolean) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Clicked(item, isToggleClick)
    }

    override fun onV2ImageTextSnippetType23Decremented(item: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Decremented(item)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType14Clicked(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(item)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(item: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(item)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) =
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }

    /**
     * The item is untyped here. Any type checks or casts are left to the provider.
     */
    override fun onType14ItemClicked(item: Any?) {
        snippetInteractionProvider.onType14ItemClicked(item)
    }

    /**
     * This player callback and the three after it are the only overrides here that do not forward
     * to snippetInteractionProvider. Their bodies are empty, so track, timeline and selection
     * events end at this class and the provider never sees them.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    /**
     * This does not forward; any tracks info passed in is ignored.
     */
    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {}

    /**
     * Timeline changes and their reason code are dropped here without reaching the provider.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {}

    /**
     * Selection parameter changes stop here and are not forwarded.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {}

    /**
     * Both the action data and the selected flag are forwarded. The provider's result is returned
     * because of the expression body.
     */
    override fun onType36ItemClicked(data: ActionItemData?, type: ImageTextSnippetDataType36?, isSelected: Boolean) =
        snippetInteractionProvider.onType36ItemClicked(data, type, isSelected)

    override fun onType36ItemIncremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(item)
    }

    override fun onType36ItemDecremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(item)
    }

    override fun onType36ItemIncrementFailed(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(item)
    }

    /**
     * A null flag is passed on as null rather than defaulted.
     */
    override fun onTipRiderButtonClicked(data: Boolean?) =
        snippetInteractionProvider.onTipRiderButtonClicked(data)

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, id: String?) =
        snippetInteractionProvider.onTipsSnippetType1Click(data, id)

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, id: String?) =
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, id)

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(button: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(button)
    }

    override fun onTipsSnippetType1ToggleKeyboard(showKeyboard: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(showKeyboard)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2ToggleKeyboard(showKeyboard: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(showKeyboard)
    }

    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, data: ActionItemData?, item: TipsSnippetDataType3?) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, data, item)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, isSelected)
    }

    /**
     * The view is a non-null argument and is handed to the provider together with the item.
     */
    override fun onTipsSnippetType3ToggleKeyboard(showKeyboard: Boolean, view: View, item: TipsSnippetDataType3?) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(showKeyboard, view, item)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(data)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10TopButtonClicked(data)
    }

    /**
     * The anchor view is forwarded so the provider can place anything tied to the icon against it.
     */
    override fun onTopRightCircularIconClicked(id: String?, anchorView: View, item: IconData?) {
        snippetInteractionProvider.onTopRightCircularIconClicked(id, anchorView, item)
    }

    override fun onTopRightButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(button)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV2ImageTextSnippetType16StepperIncrement(item)
    }

    override fun onTimelineContainerButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(item)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30ButtonClicked(item)
    }

    /**
     * The error data may be null and goes through unchanged. The provider's result is returned to
     * the caller.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        errorData: TabsEmptyStateData?
    ) = snippetInteractionProvider.onTransactionTabSelected(tabData, errorData)

    /**
     * A failed increment for type 23 is forwarded as a separate event from the decrement and the
     * click.
     */
    override fun onV2ImageTextSnippetType23IncrementFailed(type23: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23IncrementFailed(type23)
    }

    /**
     * The boolean is passed on exactly as received.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(type23: V2ImageTextSnippetDataType23?, b: Boolean) {
        snippetInteractionProvider.onV2ImageTextSnippetType23ButtonClicked(type23, b)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14SubtitleTailButtonClicked(data)
    }

}
