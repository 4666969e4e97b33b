package com.library.zomato.ordering.home

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkProvider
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
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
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

// Home list view model: snippet interaction callbacks are passed on to the wrapped
// snippet interaction provider.
open class HomeListViewModel(private val snippetInteractionProvider: BaseSnippetInteractionProvider) :
    ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider, BaseSnippetInteractionProvider,
    BookmarkProvider, HomeListPrefetchHelper.PrefetchHelperListener, TabSnippetListener {

    /**
     * Each override here forwards its arguments to snippetInteractionProvider unchanged and in the
     * same order, so this view model adds no handling of its own; behaviour for these events is
     * whatever the wrapped provider does.
     */
    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, data)
    }

    /**
     * A click and a page selection on the same billboard reach the provider as two separate calls;
     * this one does not also report the page as selected.
     */
    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(position, data)
    }

    // carousel events
    override fun onCarouselTouch() {
        // Touch is reported with no position or data, so the provider cannot tell which carousel
        // was touched from this call alone.
        snippetInteractionProvider.onCarouselTouch()
    }

    /**
     * The tag click keeps the ClickTrackable alongside the action, so tracking for the tag stays
     * with the provider that runs the action.
     */
    override fun onCarouselBottomRightTagClicked(
        actionItem: ActionItemData?,
        carouselGalleryRvData: ZCarouselGalleryRvData?,
        clickTrackable: ClickTrackable?) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(
            actionItem,
            carouselGalleryRvData,
            clickTrackable)
    }

    /**
     * Close events carry both the action and the gallery data; either may be null and is passed on
     * as is.
     */
    override fun onCarouselCloseIconClicked(actionItem: ActionItemData?,
                                            data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselCloseIconClicked(actionItem, data)
    }

    // header events
    override fun onHeaderType2Clicked(headerData: SnippetHeaderType2Data?) {
        // Header callbacks take nullable data and never check it here, so a null header reaches
        // the provider unchanged.
        snippetInteractionProvider.onHeaderType2Clicked(headerData)
    }

    override fun onHeaderType2RightButtonClicked(headerData: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(headerData)
    }

    override fun onHeaderType3Clicked(headerData: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(headerData)
    }

    override fun onHeaderType4Clicked(headerType4: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(headerType4)
    }

    /**
     * Types 6, 7 and 9 each have their own bottom-container callback; a new header type needs a
     * matching override here, or its event will not reach the provider.
     */
    override fun onHeaderSnippetType6BottomContainerButtonClicked(type6Data: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(type6Data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(type7Data: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(type7Data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type9Data: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(type9Data)
    }

    override fun onImageTextSnippet55BottomButtonClicked(itemData: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(itemData)
    }

    override fun onImageTextSnippet55RightButtonClicked(itemData: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(itemData)
    }

    /**
     * This overload receives only the ButtonData of the right button, not the whole type 9 header.
     */
    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(buttonData)
    }

    override fun onHeaderType5ShareButtonClicked(type5Data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(type5Data)
    }

    override fun onGiftCardsTransactionClicked(transactionItemData: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(transactionItemData)
    }

    /**
     * Click and view of a horizontal list action are separate callbacks; a view is not treated as
     * a click.
     */
    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    /*
     * Carousel Gallery
     * */
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // Unlike most callbacks here, the gallery item is non-null, so callers must have an item
        // before they report the click.
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryItemActionButtonClicked(actionItem: ActionItemData?,
                                                          universalRvData: UniversalRvData?) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(actionItem, universalRvData)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCheckboxClick(checkboxInstructionData: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(checkboxInstructionData)
    }

    override fun onCollapsibleItemClicked(itemData: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(itemData)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onCounterSnippetType1ButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(buttonData)
    }

    /**
     * The type 32 callbacks take non-null data; callers must resolve the snippet before they call.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(itemData: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(itemData)
    }

    override fun onImageTextSnippetDataType32Clicked(itemData: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(itemData)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(itemData: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(itemData)
    }

    override fun onImageTextSnippetDataType33Clicked(itemData: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(itemData)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(itemData: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(itemData)
    }

    /**
     * onBottomButtonClicked is overloaded on the parameter type; with a null literal argument the
     * call is ambiguous, so a caller must pass a typed value to reach the right overload.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(itemData: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(itemData)
    }

    /**
     * The instruction text and the callback go through untouched, so the provider is the one that
     * invokes actionCallback when the action is done.
     */
    override fun onBottomButtonClicked(instructionData: DeliveryInstructionsV2Data?, text: String?,
                                       actionCallback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(instructionData, text, actionCallback)
    }

    override fun onBottomButtonClicked(headerData: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(headerData)
    }

    override fun onBottomRightButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(actionItem)
    }

    override fun onButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(actionItem)
    }

    /**
     * This overload carries the timer snippet as well, so the provider can tell a timer button
     * from a plain onButtonClicked(actionItem).
     */
    override fun onButtonClicked(actionItem: ActionItemData?, timerData: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(actionItem, timerData)
    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(position)
    }

    override fun onCalculationItemClick(calculationData: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(calculationData)
    }

    override fun onCarouselItemButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(actionItem)
    }

    /**
     * The rating goes through as given; no range check is done here.
     */
    override fun onCarouselType9ItemRatingClicked(rating: Int, actionItem: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(rating, actionItem)
    }

    override fun onCheckBox3Tapped(isChecked: Boolean, checkBoxData: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(isChecked, checkBoxData)
    }

    /**
     * Two overloads differ only in the instruction data type, V2 or V4; a null first argument
     * written as a literal cannot pick between them.
     */
    override fun onCheckboxInstructionPillClicked(instructionData: DeliveryInstructionsV2Data?,
                                                  checkBoxData: ImageTextCheckBox3Data?,
                                                  text: String?,
                                                  actionCallback: ActionCallback?) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(instructionData, checkBoxData, text, actionCallback)
    }

    override fun onCheckboxInstructionPillClicked(instructionData: InstructionsV4Data?,
                                                  checkBoxData: ImageTextCheckBox3Data?,
                                                  text: String?,
                                                  actionCallback: ActionCallback?) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(instructionData, checkBoxData, text, actionCallback)
    }

    override fun onCheckboxStateChanged(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(actionItem)
    }

    override fun onClickActionTriggered(actionItem: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(actionItem)
    }

    override fun onCopyTapped(shareData: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(shareData)
    }

    override fun onCrystalHeaderBannerRightIconClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(actionItem)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(actionItem)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(actionItem)
    }

    /**
     * clickAction is non-null while offerData may be null, so a tap always comes with an action
     * even when the offer data is missing.
     */
    override fun onCrystalOfferSnippetButtonTapped(offerData: CrystalOfferSnippetData?, clickAction: ActionItemData) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(offerData, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(offerData: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(offerData)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * The star bar passes review action data and the rating view passes an ActionItemData; both
     * pass the rating unchanged.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(reviewActionData: PostOrderReviewActionData?,
                                                       crystalData: CrystalSnippetDataType1?,
                                                       rating: Int) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(reviewActionData, crystalData, rating)
    }

    override fun onCrystalSnippet1RatingViewClicked(actionItem: ActionItemData?,
                                                    crystalData: CrystalSnippetDataType1?,
                                                    rating: Int) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(actionItem, crystalData, rating)
    }

    override fun onCrystalSnippetType9ButtonClicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(actionItem)
    }

    override fun onCrystalSnippetType9Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(actionItem)
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(rating, actionItem)
    }

    override fun onCrystalVideoSnippetType1Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(actionItem)
    }

    // player events are not handled here
    override fun onCues(cues: List<Cue>?) {
    }

    /**
     * Both focus gain and focus loss are forwarded, so the provider sees every change of focus on
     * the custom tip amount.
     */
    override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, tipPillData: ZTipPillViewData?,
                                                   tipsData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(hasFocus, tipPillData, tipsData)
    }

    /**
     * Device info changes from the player are ignored on purpose; nothing is forwarded.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {
    }

    /**
     * Volume and mute changes are dropped here; the provider is never told about them.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEditButtonClick(actionItem: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(actionItem)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(isError: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(isError)
    }

    /**
     * Player events are swallowed here as well, so no player state reaches
     * snippetInteractionProvider through this class.
     */
    override fun onEvents(player: Player?, events: Player.Events?) {
    }

    override fun onExpandCollapseTriggered(offerData: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(offerData)
    }

    override fun onExpandableTextClicked(textData: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(textData)
    }

    /**
     * item is Any?, so the provider has to check its type; the position goes through as given,
     * with no bounds check.
     */
    override fun onFavInteracted(item: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(item, position)
    }

    override fun onFavoriteIconClicked(itemData: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(itemData)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onFooterType3Clicked(actionItem: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(actionItem)
    }

    /**
     * inputFieldText is non-null, so an empty field arrives as an empty sequence, not as null.
     */
    override fun onFormActionButtonClicked(formData: ZFormSnippetDataType1?, inputFieldText: CharSequence,
                                           view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(formData, inputFieldText, view)
    }

    override fun onFormFieldType2FocusClear(focusCleared: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(focusCleared)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    /**
     * Both the single action and the action list pass through; either may be null.
     */
    override fun onFormFieldType2SnippetInteracted(formFieldData: FormFieldDataType2?,
                                                   actionItem: ActionItemData?,
                                                   actionItemList: List<ActionItemData>?) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(formFieldData, actionItem, actionItemList)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(formFieldData: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(formFieldData)
    }

    override fun onFormSnippetEditTextHasFocus(formData: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(formData)
    }

    /**
     * Data and playback info are non-null, so the full-screen view can pick up at the position
     * that was reached.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    /**
     * id may be null; the provider alone decides what a null id means for the rail.
     */
    override fun onHorizontalRVItemInteraction(id: String?, horizontalRvData: HorizontalListContainer?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(id, horizontalRvData)
    }

    /**
     * The view may be null, so impression handling must not depend on having a view.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onImageTextSnippetType11Click(itemData: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(itemData)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

}
