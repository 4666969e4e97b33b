package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import java.lang.ref.WeakReference

// Passes snippet and widget interaction events on to the snippet interaction provider it holds.
class AutoSuggestViewModel(private val snippetInteractionProvider: BaseSnippetInteractionProvider) : BaseSearchFilterViewModel(), ResourceCallback<AutoSuggestAPIResponse?>, AutoSuggestActionListener, BaseSnippetInteractionProvider, SearchFilterTrackingProvider {

    /**
     * Every forwarding method in this class uses a safe call, so if the provider were ever null
     * the event would be dropped silently rather than throwing. The constructor parameter is
     * declared non-null, so in practice each call is passed on unchanged.
     */
    override fun onType14ItemClicked(data: Any?) {
        snippetInteractionProvider?.onType14ItemClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(item: TooltipSnippetType1Data?) {
        snippetInteractionProvider?.onTooltipSnippetType1Clicked(item)
    }

    override fun onTooltipSnippetType2Clicked(item: TooltipSnippetType2Data?) {
        snippetInteractionProvider?.onTooltipSnippetType2Clicked(item)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider?.onTimerFinish(data)
    }

    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider?.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType1ToggleKeyboard(show)
    }

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType2ToggleKeyboard(show)
    }

    override fun onTipsSnippetType1Click(tipData: ZTipPillViewData?, iconCode: String?) {
        snippetInteractionProvider?.onTipsSnippetType1Click(tipData, iconCode)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider?.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        snippetInteractionProvider?.onTipsSnippetType1ResetClick(data)
    }

    /**
     * Left empty so this listener callback has no effect here; track changes are not passed on to
     * the snippet interaction provider, unlike the snippet callbacks in this class.
     */
    override fun onTracksInfoChanged(p0: TracksInfo?) {
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider?.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider?.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider?.onTopRightButtonClicked(data)
    }

    /**
     * The anchor view is non-null and goes through as is, so the receiving handler can position a
     * popup against it. Only the source id and icon data may be null.
     */
    override fun onTopRightCircularIconClicked(sourceId: String?, anchorView: View, data: IconData?) {
        snippetInteractionProvider?.onTopRightCircularIconClicked(sourceId, anchorView, data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider?.onType7SnippetStepperIncrease(data)
    }

    override fun onTipsSnippetType1ApplyClicked(tipData: ZTipPillViewData?) {
        snippetInteractionProvider?.onTipsSnippetType1ApplyClicked(tipData)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData?) {
        snippetInteractionProvider?.onTipsSnippetType1CheckBoxClick(isChecked, actionItemData)
    }

    override fun onTipsSnippetType2ApplyClicked(tipData: ZTipPillViewData?) {
        snippetInteractionProvider?.onTipsSnippetType2ApplyClicked(tipData)
    }

    override fun onTipsSnippetType2TipClicked(tipData: ZTipPillViewData?, iconCode: String?) {
        snippetInteractionProvider?.onTipsSnippetType2TipClicked(tipData, iconCode)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider?.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        // The argument is passed on exactly as received. This method adds no handling of its own,
        // including when the action data is null.
        snippetInteractionProvider?.onTicketSnippetType7Click(data)

    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider?.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        snippetInteractionProvider?.onTimelineContainerButtonClicked(data)
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        snippetInteractionProvider?.onTimelineFooterRightIconClicked(data)
    }

    /**
     * All four arguments are passed on in the same order. The flag and description travel
     * alongside the updated item, so the receiver can decide which right icon to show.
     */
    override fun onTimelineType1RightIconClicked(data: ActionItemData?, updatedItem: TimelineDataType1?, showRightTickOrArrowImage: Boolean, description: String?) {
        snippetInteractionProvider?.onTimelineType1RightIconClicked(data, updatedItem, showRightTickOrArrowImage, description)
    }

    /**
     * Left empty like the other player callbacks in this class: timeline changes and their reason
     * codes are dropped and nothing reaches the snippet interaction provider.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {
    }

    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, data: ActionItemData?, viewData: TipsSnippetDataType3?) {
        snippetInteractionProvider?.onTipsSnippetType3CheckBoxClick(isChecked, data, viewData)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(tipData: ZTipPillViewData?) {
        snippetInteractionProvider?.onTipsSnippetType3CustomCardAmountEntered(tipData)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(tipData: ZTipPillViewData?, show: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType3CustomCardTipClicked(tipData, show)
    }

    override fun onTipsSnippetType3TipClicked(tipData: ZTipPillViewData?, isChecked: Boolean) {
        snippetInteractionProvider?.onTipsSnippetType3TipClicked(tipData, isChecked)
    }

    /**
     * The view is non-null and passed through with the snippet data, so the receiver can show or
     * hide the keyboard against that exact view.
     */
    override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, viewData: TipsSnippetDataType3?) {
        snippetInteractionProvider?.onTipsSnippetType3ToggleKeyboard(show, view, viewData)
    }

    /**
     * The source id is non-null and goes along with the toggle data, so the receiver can tell
     * which toggle changed.
     */
    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {
        snippetInteractionProvider?.onToggleInteracted(toggleButtonData, sourceId)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider?.onType29ButtonClicked(data)
    }


    override fun onType27ItemClicked(item: ImageTextSnippetDataType27?) {
        snippetInteractionProvider?.onType27ItemClicked(item)
    }

    override fun onType27ButtonClicked(item: ImageTextSnippetDataType27?) {
        snippetInteractionProvider?.onType27ButtonClicked(item)
    }

    override fun onTransactionTabSelected(tabData: TransactionCategoryData, emptyStateData: TabsEmptyStateData?) {
        snippetInteractionProvider?.onTransactionTabSelected(tabData, emptyStateData)
    }

    /**
     * This override is kept only because the listener interface still declares it. Its empty body
     * means neither track groups nor selections are passed on.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    /**
     * Empty body: track selection parameter changes are not forwarded, so no snippet handler ever
     * sees them.
     */
    override fun onTrackSelectionParametersChanged(trackParams: TrackSelectionParameters?) {
    }

    override fun onType29ItemClicked(item: ImageTextSnippetDataType29?) {
        snippetInteractionProvider?.onType29ItemClicked(item)
    }

    /**
     * The click action and the item data are passed separately along with the checked state.
     * Neither is read or combined here.
     */
    override fun onType36ItemClicked(clickAction: ActionItemData?, item: ImageTextSnippetDataType36?, isChecked: Boolean) {
        snippetInteractionProvider?.onType36ItemClicked(clickAction, item, isChecked)
    }

    override fun onType40ItemClicked(action: ImageTextSnippetDataType40?) {
        snippetInteractionProvider?.onType40ItemClicked(action)
    }

    override fun onType38ItemClicked(item: ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onType38ItemClicked(item)
    }

    override fun onType39InfoClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider?.onType39InfoClicked(item)
    }

    /**
     * Failed increments are forwarded through their own callback, apart from successful ones. The
     * receiver can then react to a rejected change, for example by restoring the displayed count.
     */
    override fun onType36ItemIncrementFailed(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider?.onType36ItemIncrementFailed(item)
    }

    override fun onType39ItemClicked(item: ImageTextSnippetDataType39?) {
        snippetInteractionProvider?.onType39ItemClicked(item)
    }

    override fun onType38ItemDecremented(item: ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onType38ItemDecremented(item)
    }

    /**
     * The callback is handed on untouched, so the provider decides whether and when it is invoked.
     * This class never calls it itself.
     */
    override fun onType39RightButtonClicked(viewData: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        snippetInteractionProvider?.onType39RightButtonClicked(viewData, callback)
    }

    override fun onType36ItemDecremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider?.onType36ItemDecremented(item)
    }

    /**
     * The view arrives wrapped in a weak reference and is passed on still wrapped. The impression
     * handler therefore does not keep the view alive and must handle it having been cleared.
     */
    override fun onType39ViewImpression(view: WeakReference<View>, type: ImageTextSnippetDataType39?) {
        snippetInteractionProvider?.onType39ViewImpression(view, type)
    }

    override fun onType36ItemIncremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider?.onType36ItemIncremented(item)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider?.onType7SnippetStepperDecrease(data)
    }

    /**
     * This is the type 38 counterpart of the type 36 failure callback. It too is forwarded without
     * any handling here.
     */
    override fun onType38ItemIncrementFailed(item: ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onType38ItemIncrementFailed(item)
    }

    override fun onV2ImageTextSnippet55Clicked(itemData: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider?.onV2ImageTextSnippet55Clicked(itemData)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(it: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType10TopButtonClicked(it)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(it: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType10StepperIncrement(it)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType37SnippetClicked(clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(buttonAction: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType37RightButtonClicked(buttonAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType43Clicked(clickAction)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType38ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType23Decremented(item: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23Decremented(item)
    }

    /**
     * Increment failures for type 23 items are forwarded separately from decrements, so each case
     * reaches its own handler.
     */
    override fun onV2ImageTextSnippetType23IncrementFailed(item: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23IncrementFailed(item)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(it: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType16StepperIncrement(it)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(item: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType17ItemClicked(item)
    }

    /**
     * The button-click and whole-snippet-click callbacks for type 23 take the same arguments but
     * are forwarded to different methods. Keep them apart when editing.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(item: V2ImageTextSnippetDataType23?, isCheck: Boolean) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23ButtonClicked(item, isCheck)
    }

    override fun onV2ImageTextSnippetType23Clicked(item: V2ImageTextSnippetDataType23?, isCheck: Boolean) {
        snippetInteractionProvider?.onV2ImageTextSnippetType23Clicked(item, isCheck)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(it: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(it)
    }

    override fun onV2ImageTextSnippetType14Clicked(it: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType14Clicked(it)
    }

    override fun onV2ImageTextSnippetType30Clicked(itemData: ZV2ImageTextSnippetDataType30?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType30Clicked(itemData)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(itemData: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType30ButtonClicked(itemData)
    }

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType46Clicked(data)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType64Clicked(data)
    }

    /**
     * This method and the click method below share a signature but map to distinct provider
     * callbacks. Swapping them would route button taps as snippet taps.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(it: ActionItemData?, vd: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType65ButtonClicked(it, vd)
    }

    override fun onV2ImageTextSnippetType65Clicked(it: ActionItemData?, vd: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType65Clicked(it, vd)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(item: ActionItemData?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType67Clicked(item)
    }

    /**
     * The page index is passed through without any range check. Its bounds are whatever the
     * receiving snippet's page list allows.
     */
    override fun onV2ImageTextSnippetType67PageSelected(index: Int, data: V2ImageTextSnippetType67Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType67PageSelected(index, data)
    }

    override fun onType28ItemClicked(item: ImageTextSnippetDataType28?) {
        snippetInteractionProvider?.onType28ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType69ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType60Clicked(data)
    }

    /**
     * The callback is passed on and never invoked here. Completing the button action is left to
     * the provider.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionCallback?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType60RightButtonClicked(data, callback)
    }

    override fun onV2ImageTextSnippetType63Clicked(item: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider?.onV2ImageTextSnippetType63Clicked(item)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59Clicked(data)
    }

    /**
     * Right icon 1, right icon 2, the right button and the body click of type 59 each forward to
     * their own provider method. This keeps the four touch targets distinct for the receiver.
     */
    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider?.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)
    }

}
