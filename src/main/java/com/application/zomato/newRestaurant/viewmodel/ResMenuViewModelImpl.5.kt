package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.text.Cue
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.android.zcommons.bookmark.BookmarkInteractionListener
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Menu view model that forwards snippet interaction callbacks to the provider passed to the
 * constructor, so one screen's snippet events reach that provider without this class handling
 * them. It implements BaseSnippetInteractionProvider itself, so an instance can be passed anywhere
 * a provider is expected.
 */
class ResMenuViewModelImpl : ViewModel, ResMenuViewModel, BaseSnippetInteractionProvider,
    BookmarkInteractionListener {

    /**
     * Set once in the constructor and never reassigned. All forwarded calls go to this one
     * instance, so its lifetime is tied to this view model's.
     */
    private val snippetInteractionProvider: BaseSnippetInteractionProvider

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onHorizontalRVItemInteraction(viewTag: String?, container: HorizontalListContainer?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(viewTag, container)
    }

    /**
     * The updated action list is forwarded as received and may be null.
     */
    override fun onFormFieldType2SnippetInteracted(
        formData: FormFieldDataType2?,
        data: ActionItemData?,
        updatedData: List<ActionItemData>?
    ) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(formData, data, updatedData)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(focused: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(focused)
    }

    override fun onFormFieldType2FocusClear(focused: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(focused)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(focused: Boolean) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(focused)
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(data)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, data)
    }

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(position, data)
    }

    override fun onCheckBox3Tapped(checked: Boolean, data: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(checked, data)
    }

    /**
     * Both the video data and the playback info are non-null in this signature, and they are
     * forwarded as received.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(data)
    }

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(data)
    }

    override fun onCarouselGalleryViewed(vrData: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(vrData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, vrData: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, vrData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, vrData: UniversalRvData?) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(data, vrData)
    }

    /**
     * The click tracker is forwarded with the action and gallery data, and may be null.
     */
    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        vrData: ZCarouselGalleryRvData?,
        clickTracker: ClickTrackable?
    ) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(data, vrData, clickTracker)
    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(data)
    }

    override fun onButtonShimmerAnimationPlayed(pos: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(pos)
    }

    /**
     * The input text is non-null and forwarded as the CharSequence it arrives as. The view may be
     * null.
     */
    override fun onFormActionButtonClicked(data: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(data, inputFieldText, view)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    /**
     * The position and add-on data are forwarded together. The menu group may be null, while the
     * item may not.
     */
    override fun onAddOnsVisible(zMenuGroup: ZMenuGroup?, position: Int, item: AddOnsCollapsibleData) {
        snippetInteractionProvider.onAddOnsVisible(zMenuGroup, position, item)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(data)
    }

    override fun onAddOnsCollapsibleClicked(pos: Int, item: AddOnsCollapsibleData) {
        snippetInteractionProvider.onAddOnsCollapsibleClicked(pos, item)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(data)
    }

    override fun onCarouselItemButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(item)
    }

    override fun onCarouselType9ItemRatingClicked(pos: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(pos, item)
    }

    override fun onCopyTapped(data: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(data)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(data)
    }

    override fun onCrystalVideoSnippetType1Clicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(vrData)
    }

    override fun onCrystalHeaderBannerRightIconClicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(vrData)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(vrData)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(vrData)
    }

    override fun onCounterSnippetType1ButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(buttonData)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * The rating, snippet data and position are forwarded in the order the provider's signature
     * declares.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        rating: PostOrderReviewActionData?,
        data: CrystalSnippetDataType1?,
        pos: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(rating, data, pos)
    }

    /**
     * There are two overloads of this method, one for InstructionsV4Data and one for
     * DeliveryInstructionsV2Data. Which one runs is chosen at compile time from the argument's
     * static type. A null passed with no type can be ambiguous at the call site.
     */
    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        postbackType: String?,
        iValueCallback: ActionCallback?
    ) {
        // The callback is passed to the provider without being called. Any result therefore comes
        // back only through whatever the provider does with it.
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkBoxData, postbackType, iValueCallback)
    }

    override fun onAudioInstructionUpdated(
        isAudioUpdated: Boolean,
        data: InstructionsV4Data?,
        fileId: String?,
        beginTimestamp: String?,
        cb: ActionCallback?
    ) {
        // The audio flag, instruction data, file id, begin timestamp and callback are passed on
        // unchanged and in the same order. The callback is handed over as received and is not
        // invoked here.
        snippetInteractionProvider.onAudioInstructionUpdated(isAudioUpdated, data, fileId, beginTimestamp, cb)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(data)
    }

    /**
     * This overload covers DeliveryInstructionsV2Data and forwards the same four arguments in the
     * same order as the InstructionsV4Data overload.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        postbackType: String?,
        iValueCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkBoxData, postbackType, iValueCallback)
    }

    override fun onCheckboxStateChanged(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(actionItem)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    /**
     * The only constructor. Every forwarding method reads the provider field, so it has to be
     * assigned here before any callback can run.
     */
    constructor(provider: BaseSnippetInteractionProvider) {
        this.snippetInteractionProvider = provider
    }

    override fun onCrystalSnippetType9RatingClicked(pos: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(pos, item)
    }

    override fun onCrystalSnippetType9Clicked(vrData: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(vrData)
    }

    /**
     * The focus flag, the tip pill and the enclosing tips snippet are forwarded together. Either
     * object may be null.
     */
    override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, item: ZTipPillViewData?, vrData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(hasFocus, item, vrData)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(data)
    }

    override fun onHeaderType2Clicked(vrData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(vrData)
    }

    override fun onHeaderType2RightButtonClicked(vrData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(vrData)
    }

    override fun onHeaderType3Clicked(vrData: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(vrData)
    }

    override fun onHeaderType4Clicked(vrData: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(vrData)
    }

    /**
     * This differs from the star bar callback above: here the rating arrives as an ActionItemData
     * rather than a PostOrderReviewActionData.
     */
    override fun onCrystalSnippet1RatingViewClicked(rating: ActionItemData?, data: CrystalSnippetDataType1?, pos: Int) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(rating, data, pos)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(vrData: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(vrData)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(vrData: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(vrData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(vrData: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(vrData)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(vrData: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(vrData)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(data)
    }

    /**
     * There are two onButtonClicked overloads. This one also carries the TimerSnippetDataType2
     * that the click came from, and the other takes only the action.
     */
    override fun onButtonClicked(data: ActionItemData?, iZHorizontalListVR: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(data, iZHorizontalListVR)
    }

    override fun onButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(data)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(data)
    }

    /**
     * The item is typed Any? and goes to the provider without casting, so checking its type is up
     * to the provider.
     */
    override fun onFavInteracted(item: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(item, position)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(data)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    /**
     * trackingData is non-null while clickUrl and tracking may be null. The nullability matches
     * the provider signature, so it is forwarded without checks.
     */
    override fun onActionButtonClicked(clickUrl: String?, trackingData: String, tracking: String?, item: ActionItemData?) {
        snippetInteractionProvider.onActionButtonClicked(clickUrl, trackingData, tracking, item)
    }

    override fun onErrorStateChanged(data: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(data)
    }

    override fun onClickActionTriggered(item: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(item)
    }

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onApplyPromoClicked(data: PromoCardData2?) {
        snippetInteractionProvider.onApplyPromoClicked(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(data)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(data)
    }

    /**
     * The Boolean argument is named position. It is forwarded as given and is not read here.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, position: Boolean) {
        snippetInteractionProvider.onActionItemClicked(actionItemData, position)
    }

    // Player listener callbacks are not handled here.
    override fun onCues(cueGroup: MutableList<Cue>?) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    /**
     * This callback sits between the player stubs but is a forwarding method like the others. It
     * must keep delegating even if the surrounding player stubs are removed or changed.
     */
    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onEvents(player: Player?, events: Player.Events?) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands?) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {

    }

    /**
     * onBottomButtonClicked has four overloads, for DeliveryInstructionsV2Data with identifier and
     * callback, V2ImageTextSnippetDataType10, CrystalSnippetDataType1 and SectionHeaderVR.Data.
     * Each forwards to the provider overload with the same parameter types.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, identifier: String?, cb: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, identifier, cb)
    }

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(type)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(data)
    }

    /**
     * Unlike the other overloads, this one takes a non-null CrystalSnippetDataType1, so Kotlin
     * callers cannot pass null here.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(vrData: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(vrData)
    }
}
