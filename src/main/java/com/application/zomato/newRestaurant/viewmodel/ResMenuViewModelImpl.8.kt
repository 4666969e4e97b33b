package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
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
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import java.lang.ref.WeakReference

/**
 * Implements BaseSnippetInteractionProvider by handing every snippet callback to the provider
 * passed in, unchanged. This class keeps no state of its own, so the outcome of any click depends
 * entirely on that provider. A new interface member added here should forward the same way unless
 * it is meant to stop at this class.
 */
class ResMenuViewModelImpl(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider
) : ViewModel(),
    ResMenuViewModel,
    BaseSnippetInteractionProvider,
    BookmarkListener {

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(item: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(item)
    }

    /**
     * This is a player surface callback. It is left empty on purpose, so size changes are not
     * passed to the provider. Forwarding it would start sending player events to a provider that
     * gets none of them now.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    override fun onTabLayoutScrolled(position: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(position)
    }

    /**
     * The original tab list index is nullable and is forwarded as received. It is not resolved
     * against the tab list here.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        tabItem: BaseTabSnippetItem?,
        ogTabListIndex: Int?
    ) {
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, tabItem, ogTabListIndex)
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, tabItem: BaseTabSnippetItem?) {
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, tabItem)
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(item: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(item)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    /**
     * Every text change is forwarded one call at a time. Nothing is buffered or debounced here.
     */
    override fun onTextChanged(text: String?) {
        snippetInteractionProvider.onTextChanged(text)

    }

    override fun onTextClicked(view: View, item: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, item)
    }

    /**
     * The focus change goes straight to the provider, and no focus state is remembered here.
     */
    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)
    }

    override fun onTextParentClicked(view: View, item: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextParentClicked(view, item)
    }

    /**
     * This parameter is non-null, unlike most callbacks here, so Kotlin rejects a null caller at
     * compile time. The nullable callbacks pass null straight through, and the provider must
     * handle it.
     */
    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        snippetInteractionProvider.onTextSnippetType10Clicked(data)
    }

    override fun onTextSnippetType13Clicked(item: TextSnippetType13Data?) {
        snippetInteractionProvider.onTextSnippetType13Clicked(item)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(item)
    }

    override fun onTextSnippetType16Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(item)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(item: TextSnippetType20Data?) {
        snippetInteractionProvider.onTextSnippetType20Clicked(item)
    }

    /**
     * The action data is non-null here. A null coming from Java would fail at this boundary before
     * it reaches the provider.
     */
    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        snippetInteractionProvider.onTextSnippetType3Click(data)

    }

    /**
     * The callback is handed over together with the data so the provider can report the result
     * back to the snippet. It is never invoked here.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)
    }

    override fun onTextSnippetType5Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(item)
    }

    /**
     * The new rating goes through without any range check, so any bounds have to be enforced by
     * the provider.
     */
    override fun onTextSnippetType9RatingChanged(snippetData: ZTextSnippetType9Data?, newRating: Int) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(snippetData, newRating)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }
    override fun onTicketSnippetType5BottomContainerButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(item)
    }
    override fun onTicketSnippetType5Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(item)
    }

    override fun onTicketSnippetType6BottomButtonClicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(item)

    }

    override fun onTicketSnippetType6Clicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(item)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(data)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    /**
     * The action data is non-null, matching the interface. No null guard is needed before
     * forwarding.
     */
    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * This is a player timeline callback and is not forwarded. The provider receives no timeline
     * changes through this class, whatever the reason code.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {

    }

    override fun onTimelineContainerButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(buttonData)
    }

    override fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(actionItemData)
    }

    /**
     * All four values go through unchanged. The expanded state is the one the snippet reports, not
     * one tracked by this class.
     */
    override fun onTimelineType1RightIconClicked(
        item: ActionItemData?,
        data: TimelineDataType1?,
        isExpanded: Boolean,
        right: String?
    ) {
        snippetInteractionProvider.onTimelineType1RightIconClicked(item, data, isExpanded, right)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(data)
    }

    /**
     * isChecked can be null, and it is forwarded without being defaulted to false.
     */
    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    /**
     * The checkbox state is a non-null Boolean here, whereas the rider tip button below passes a
     * nullable one. Receivers must allow for that difference.
     */
    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, actionItemData)
    }

    /**
     * The amount is a nullable String passed as entered. It is not parsed or validated here.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, amount: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(data, amount)
    }

    override fun onTipsSnippetType1CustomTipClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(actionItemData)
    }

    override fun onTipsSnippetType1ResetClick(buttonData: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(buttonData)
    }

    override fun onTipsSnippetType1ToggleKeyboard(hasFocus: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(hasFocus)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    /**
     * The amount is forwarded as a raw nullable String, just as in the type 1 tip click.
     */
    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, amount: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, amount)
    }

    override fun onTipsSnippetType2ToggleKeyboard(hasFocus: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(hasFocus)
    }

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        actionItemData: ActionItemData?,
        data: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, actionItemData, data)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    /**
     * The selection flag comes from the snippet, and this class does not keep its own copy of
     * which tip is selected.
     */
    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, isSelected)
    }

    /**
     * The view is forwarded so the provider can show or hide the keyboard against it. Nothing here
     * touches the keyboard.
     */
    override fun onTipsSnippetType3ToggleKeyboard(
        hasFocus: Boolean,
        view: View,
        data: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(hasFocus, view, data)
    }

    /**
     * The left and right vote buttons carry different types. The left one sends only the action
     * data, while the right one sends the whole snippet data.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onTopRightButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(buttonData)
    }
    override fun onTopRightCircularIconClicked(text: String?, anchorView: View, iconData: IconData?) {
        snippetInteractionProvider.onTopRightCircularIconClicked(text, anchorView, iconData)
    }

    /**
     * This is a player callback, left empty like the other track events below. Track selection
     * changes stop here.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {
    }

    /**
     * The annotation matches the deprecated player member this overrides, so the deprecation
     * warning stays tied to the override. The body is empty, so track changes reported through
     * this older path are dropped.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }
    /**
     * This is the newer track information callback. It is also left empty, so neither track
     * callback reaches the provider.
     */
    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {

    }
    /**
     * The empty state data may be null, and it is passed through for the provider to decide what
     * to show when a tab has no items.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        emptyStateData: TabsEmptyStateData?
    ) {
        snippetInteractionProvider.onTransactionTabSelected(tabData, emptyStateData)
    }

    /**
     * The item is typed Any?, so the compiler does not check it. Whatever arrives, including null,
     * is passed through, and the receiver must check its type.
     */
    override fun onType14ItemClicked(item: Any?) {
        snippetInteractionProvider.onType14ItemClicked(item)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType29ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(item)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    /**
     * The increase flag tells the provider whether the tap hit the increment control. It is passed
     * through unchanged, together with both data objects, either of which may be null.
     */
    override fun onType36ItemClicked(
        data: ActionItemData?,
        snippetDataType36: ImageTextSnippetDataType36?,
        isClickedOnIncreaseItem: Boolean
    ) {
        snippetInteractionProvider.onType36ItemClicked(data, snippetDataType36, isClickedOnIncreaseItem)
    }

    override fun onType36ItemDecremented(snippetDataType36: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(snippetDataType36)
    }

    /**
     * A failed increment is reported separately from a successful one. The provider decides what
     * to show, and no count is changed here.
     */
    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(data)
    }

    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(data)
    }

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemClicked(data)
    }
    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemDecremented(data)
    }
    /**
     * There is a failure callback for type 38 but no increment callback is overridden in this
     * class for it. Only clicks, decrements and failures are forwarded.
     */
    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemIncrementFailed(data)
    }

    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39InfoClicked(data)
    }
    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ItemClicked(data)
    }
    /**
     * The action callback is passed on without being invoked. Any completion signal to the snippet
     * has to come from the provider.
     */
    override fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onType39RightButtonClicked(data, actionCallback)
    }

    /**
     * The view comes wrapped in a WeakReference and is passed on as is, without being unwrapped.
     * This way no strong reference to the view is created here. The receiver has to expect the
     * referent to be null once the view is gone.
     */
    override fun onType39ViewImpression(view: WeakReference<View?>, data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ViewImpression(view, data)
    }
    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onType40ItemClicked(data)
    }
    /**
     * Stepper changes are forwarded with no count kept here. The snippet data carries whatever the
     * current value is.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperDecrease(data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperIncrease(data)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onV2ImageTextSnippet55Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
    }

    /**
     * Only the increment and the top button are overridden for type 10. Other type 10 events are
     * not handled in this class.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10TopButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14Clicked(type)
    }

}
