package com.library.zomato.ordering.searchv14.viewmodels

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.text.Cue
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickEventSource
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/*
 * Holds the callbacks that forward snippet interactions to the snippet interaction provider.
 */
class AutoSuggestViewModel(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider
) : BaseSearchFilterViewModel(),
    AutoSuggestActionListener,
    BaseSnippetInteractionProvider,
    ResourceCallback<AutoSuggestAPIResponse>,
    SearchFilterTrackingProvider {

    /**
     * Every override below that calls snippetInteractionProvider passes its arguments through
     * unchanged, in the same order and with the same nullability, so the wrapped provider decides
     * all snippet behaviour.
     */
    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)
    }

    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        eventSource: ClickEventSource?,
        view: View?
    ) {
        // All five arguments may be null and are forwarded without checks, so the provider must
        // handle null values itself.
        snippetInteractionProvider.handleClickActionEvent(actionItemData, clickHandlerData, actionCallback, eventSource, view)
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(data)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(data)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(actionItemData, data)
    }

    /**
     * Returning null means this view model never supplies a Context for dialogs; any dialog a
     * snippet opens through this provider has to find its Context some other way.
     */
    override fun injectDialogContext(): Context? {
        return null
    }

    override fun interactiveSnippetType1AnimationEnd(actionItemData: ActionItemData?) {
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(actionItemData)
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        text: String?,
        isChecked: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(data, text, isChecked)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(played)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(fallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(paused)
    }

    /**
     * The returned Boolean comes straight from the provider, so whether a stepper add is allowed
     * here follows the provider's answer exactly.
     */
    override fun isAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.isAddStepperActionAllowed()
    }

    /**
     * The provider's answer is returned as is; this view model adds no check of its own on the new
     * selected value.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue)
    }

    /**
     * Passed through unchanged, so the Type12 stepper rule belongs entirely to the provider.
     */
    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.isZV3ImageTextSnippetType12AddStepperActionAllowed()
    }

    /**
     * Passed through unchanged, so the Type45 stepper rule belongs entirely to the provider.
     */
    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.isZV3ImageTextSnippetType45AddStepperActionAllowed()
    }

    override fun leftIconClicked() {
        snippetInteractionProvider.leftIconClicked()
    }

    //Instead of Implementing again Forwarding the Call to the Interaction provider
    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordion8BottomButtonClicked(data)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(isExpanded)
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordion8RightButtonClicked(data)
    }

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordion8TitleButtonClicked(data)
    }

    override fun onAccordionSnippetType12ItemClicked(viewData: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(viewData)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onActionButtonClicked(titleText: String?, trackingText: String, subTitleText: String?, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionButtonClicked(titleText, trackingText, subTitleText, actionItemData)
    }

    override fun onActionItem1Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(actionItem)
    }

    override fun onActionItem2Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(actionItem)
    }

    override fun onActionItemClicked(getActionItemInfo: ActionItemData, isLocatable: Boolean) {
        snippetInteractionProvider.onActionItemClicked(getActionItemInfo, isLocatable)
    }

    override fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(actionItemData)
    }

    override fun onAddOnsCollapsibleClicked(groupPosition: Int, addOnGroup: AddOnsCollapsibleData) {
        snippetInteractionProvider.onAddOnsCollapsibleClicked(groupPosition, addOnGroup)
    }

     /**
      * Group may be null while the collapsible data may not; both are forwarded together with the
      * position as received.
      */
     override fun onAddOnsVisible(
         group: ZMenuGroup?,
         position: Int,
         addOnsCollapsibleData: AddOnsCollapsibleData
     ) {
         snippetInteractionProvider.onAddOnsVisible(group, position, addOnsCollapsibleData)
     }

    /**
     * Applied-pill taps are dropped here rather than forwarded, because this callback comes from
     * the search filter side and has no counterpart on the snippet interaction provider.
     */
    override fun onAppliedPillClicked(item: FilterObject.FilterItem) {

    }

    override fun onApplyPromoClicked(data: PromoCardData2?) {
        snippetInteractionProvider.onApplyPromoClicked(data)
    }

    /**
     * The ExoPlayer Player.Listener callbacks (audio attributes, session id, commands, cues,
     * device info, volume) have empty bodies, so player events reaching this view model are
     * ignored and never passed on to the provider.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {

    }

    override fun onAudioInstructionUpdated(
        hasData: Boolean,
        instructionsV4Data: InstructionsV4Data?,
        location: String?,
        createdAt: String?,
        handler: ActionCallback?
    ) {
        snippetInteractionProvider.onAudioInstructionUpdated(hasData, instructionsV4Data, location, createdAt, handler)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands?) {

    }

    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(actionItemData)
    }

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(position, data)
    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, data)
    }

    /**
     * The onBottomButtonClicked overloads differ only in parameter type; each one forwards to the
     * provider overload with the same signature, so a null argument is matched by its declared
     * type at the call site.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        optionId: String?,
        callback: ActionCallback?
    ) {
        snippetInteractionProvider.onBottomButtonClicked(data, optionId, callback)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomRightButtonClicked(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(adapterPayloadData)
    }

    override fun onButtonClicked(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(adapterPayloadData)
    }

    /**
     * This overload carries the timer snippet data along with the payload so the provider can tell
     * timer button taps apart from plain button taps.
     */
    override fun onButtonClicked(
        adapterPayloadData: ActionItemData?,
        data: TimerSnippetDataType2?
    ) {
        snippetInteractionProvider.onButtonClicked(adapterPayloadData, data)
    }

    override fun onButtonShimmerAnimationPlayed(count: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(count)
    }

    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(type)
    }

    override fun onCarouselBottomRightTagClicked(
        adapterPayloadData: ActionItemData?,
        dataItem: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    ) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(adapterPayloadData, dataItem, trackable)
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        universalRvData: ZCarouselGalleryRvData?
    ) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, universalRvData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionButtonData: ActionItemData?,
        item: UniversalRvData?
    ) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(actionButtonData, item)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(data)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(position, item)
    }

    override fun onCheckBox3Tapped(b: Boolean, checkboxData: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(b, checkboxData)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    /**
     * Two overloads share this name, one for delivery instructions V2 data and one for
     * InstructionsV4Data; each one forwards to the provider overload of matching type.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkboxData: ImageTextCheckBox3Data?,
        optionID: String?,
        callback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkboxData, optionID, callback)
    }

    override fun onCheckboxInstructionPillClicked(
        instructionsV4Data: InstructionsV4Data?,
        checkboxData: ImageTextCheckBox3Data?,
        optionId: String?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(instructionsV4Data, checkboxData, optionId, actionCallback)
    }

    /**
     * The provider is the only source of this flag, so every user of this view model sees whether
     * the save-tip animation has been shown from that one place.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    /**
     * Exceptions are passed to the provider for logging instead of being handled here.
     */
    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    override fun onCheckboxStateChanged(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(adapterPayloadData)
    }

    override fun onClickActionTriggered(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(adapterPayloadData)
    }

    override fun onCollapsibleItemClicked(item: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(item)
    }

    override fun onCopyTapped(id: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(id)
    }

    override fun onCounterSnippetType1ButtonClicked(actionItemData: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(actionItemData)
    }

    override fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(actionItemData)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(
        actionItemData: ActionItemData?
    ) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(actionItemData)
    }

    override fun onCrystalOfferSnippetButtonTapped(
        crystalOfferSnippetData: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(crystalOfferSnippetData, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(type: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(type)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * Position is forwarded as an Int with no range check; keeping it within the parent's ratings
     * is left to the caller and the provider.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        parentData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(data, parentData, position)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        parentData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(data, parentData, position)
    }

    override fun onCrystalSnippetType9ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(actionItemData)
    }

    override fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(actionItemData)
    }

    override fun onCrystalSnippetType9RatingClicked(position: Int, rating: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(position, rating)
    }

    override fun onCrystalVideoSnippetType1Clicked(adapterPayloadData: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(adapterPayloadData)
    }

    override fun onCues(cues: List<Cue>?) {

    }

    /**
     * The focus state, the pill data and the tip snippet data are all forwarded together, so the
     * provider can match the focus change to its card.
     */
    override fun onCustomCardTipAmountFocusChanged(
        focus: Boolean,
        data: ZTipPillViewData?,
        item: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(focus, data, item)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEditButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(data)
    }


}
