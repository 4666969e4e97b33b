package com.library.zomato.ordering.home

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteractionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

/*
 * Forwards snippet interaction callbacks (clicks, impressions and button presses)
 * from the home list to the injected snippet interaction provider.
 * Player state callbacks are ignored.
 */
open class HomeListViewModel(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider
): ConsumerFilterDataCuratorVM(),
    SearchFilterTrackingProvider,
    BaseSnippetInteractionProvider,
    BookmarkInteractionListener,
    HomeListPrefetchHelper.PrefetchCallback,
    TabSnippetListener
{

    // Deprecated player callback kept as a no-op; loading state is not forwarded here, so
    // onIsLoadingChanged below is the only loading hook and it is also empty.
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    // Each onMaxQuantityAdded overload is chosen at compile time by the argument type, so every
    // overload must forward to the overload taking the same type on the provider; adding a new
    // snippet type needs its own override here.
    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    // Player callbacks are intentionally empty: playback state is not forwarded to
    // snippetInteractionProvider, so a provider that needs play or pause events will never receive
    // them through this class.
    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    // Timed metadata from the player is dropped; nothing here stores or forwards it.
    override fun onMetadata(metadata: Metadata) {

    }

    // Media item transitions are ignored, including the reason code, so no tracking fires when the
    // player moves between items.
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    // onItemClicked is overloaded for RailItemsData, ZMultiScrollViewRvDataItem and
    // V3ImageTextSnippetDataType2; a null literal argument would be ambiguous between the nullable
    // overloads, so callers pass a typed value.
    override fun onItemClicked(data: RailItemsData?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    // Seek-window changes are ignored; the value in milliseconds is not kept.
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    // Media metadata updates are ignored, as with onMetadata above.
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    // Both the promo card and the user data are forwarded in the same order; the provider receives
    // null for either when the snippet has none.
    override fun onKnowMoreClicked(data: PromoCardData2?, userData: UniversalRvData?) {
        snippetInteractionProvider.onKnowMoreClicked(data, userData)
    }

    // Empty like onLoadingChanged; both loading callbacks must stay no-ops together or a provider
    // would see loading changes twice.
    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    // Impression and click callbacks for the same snippet type go to separate provider methods, so
    // impression tracking can be changed without touching click handling.
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    // The post body is passed through as is, including null; any parsing or merging of instruction
    // params is left to the provider.
    override fun onInstructionParamsUpdated(postBody: String?) {
        snippetInteractionProvider.onInstructionParamsUpdated(postBody)
    }

    override fun onInteractiveSnippetType2Clicked(dataType2: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2Clicked(dataType2)
    }

    override fun onInteractiveSnippetType2RightImageClicked(dataType2: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2RightImageClicked(dataType2)
    }

    // This overload takes a non-null item, unlike the rail and V3 overloads, so the caller must
    // have a value before calling.
    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    // The crystal snippet data is non-null here, so the provider always gets the snippet that was
    // tapped.
    override fun onLeftImageClicked(crystalSnippetType1: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(crystalSnippetType1)
    }

    override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    // Generic stepper overload; a call whose argument is typed as StepperData lands here even if
    // the object is a more specific snippet type.
    override fun onMaxQuantityAdded(stepperData: StepperData?) {
        snippetInteractionProvider.onMaxQuantityAdded(stepperData)
    }

    // The answer comes entirely from the provider; this class adds no rule of its own, so whether
    // a stepper add is allowed depends only on snippetInteractionProvider.
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMetadataInterfaceStepperDecrementClicked(stepperData: StepperData?) {
        snippetInteractionProvider.onMetadataInterfaceStepperDecrementClicked(stepperData)
    }

    // The Boolean result is the provider's, passed back unchanged to the snippet that asked, so a
    // false here means the provider refused the increment, not this class.
    override fun onMetadataInterfaceStepperIncrementClicked(stepperData: StepperData?): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceStepperIncrementClicked(stepperData)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiImageClicked(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10BottomTagClicked(actionData)
    }

    override fun onMultiLineTextSnippetType10Clicked(dataType10: MultilineTextSnippetDataType10?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10Clicked(dataType10)
    }

    override fun onMultiLineTextSnippetType11Clicked(dataType11: MultilineTextSnippetDataType11?) {
        snippetInteractionProvider.onMultiLineTextSnippetType11Clicked(dataType11)
    }

    override fun onMultilineButtonClicked(item: ActionItemData?, items: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineButtonClicked(item, items)
    }

    override fun onMultilineTextSnippet1Clicked(multilineTextSnippetDataType1: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineTextSnippet1Clicked(multilineTextSnippetDataType1)
    }

    override fun onMultilineTextSnippetType7Button1Click(item: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button1Click(item)
    }

    override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(data)
    }

    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(data)
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(data)
    }

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(data)
    }

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(data)
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(data)
    }

    // Type 16 data is non-null, unlike the other image-text click callbacks.
    override fun onImageTextType16Click(data: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(data)
    }

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(data)
    }

    override fun onImageTextType18Click(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(data)
    }

    override fun onImageTextType18Impression(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(data)
    }

    override fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(data)
    }

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(data)
    }

    override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(data)
    }

    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(data)
    }

    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(data)
    }

    override fun onImageTextType22Click(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(data)
    }

    override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(data)
    }

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(data)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(data)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(data)
    }

    override fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(data)
    }

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(data)
    }

    override fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(data)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30Click(data)
    }

    override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30RightButtonClick(data)
    }

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onImageTextType31Click(data)
    }

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onImageTextType35Click(data)
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(data)
    }

    override fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(data)
    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(data)
    }

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(data)
    }

    // The button and the snippet item travel together so the provider can tell which button of
    // which item was pressed; argument order matches the provider signature.
    override fun onImageTextType43ButtonClick(
        it: ButtonData?,
        itemData: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43ButtonClick(it, itemData)
    }

    override fun onImageTextType43Click(
        actionItemData: ActionItemData?,
        itemData: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43Click(actionItemData, itemData)
    }

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(data)
    }

    override fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(data)
    }

    override fun onImageTextType6Click(data: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6Click(data)
    }

    override fun onImageTextType6V2Click(data: ZV2ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6V2Click(data)
    }

    override fun onImageTextType7Click(data: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7Click(data)
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType7V10ActionClick(data)
    }

    override fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7V2Click(data)
    }

    override fun onImageTextType8Click(data: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onImageTextType8Click(data)
    }

    override fun onImageTextType9Click(data: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9Click(data)
    }

    override fun onImageTimerSnippetType1Clicked(impressButtonTimer: ActionItemData?) {
        snippetInteractionProvider.onImageTimerSnippetType1Clicked(impressButtonTimer)
    }

    // Tab change is forwarded with the selected tab, which may be null.
    override fun onInfoRailType10TabChanged(tab: InfoRailType10ItemData?) {
        snippetInteractionProvider.onInfoRailType10TabChanged(tab)

    }

    // The whole list of filter items is forwarded alongside the clicked action, so the provider
    // can update sibling filters; the list is passed by reference, not copied here.
    override fun onInfoRailType16FilterItemClicked(
        actionItemData: ActionItemData?,
        infoRailType16Items: List<UniversalRvData>?
    ) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(actionItemData, infoRailType16Items)
    }

    override fun onMaxQuantityAdded(infoRailType33Item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onMaxQuantityAdded(infoRailType33Item)
    }

    override fun onMaxQuantityAdded(stepperCallbackItem: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onMaxQuantityAdded(stepperCallbackItem)
    }

    override fun onMaxQuantityAdded(stepperData: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onMaxQuantityAdded(stepperData)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, clickTrackable)
    }

    // Unlike most callbacks here, this one requires a non-null ActionItemData.
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onInfoRailType4Clicked(actionItemData)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5ButtonClicked(data)
    }

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        snippetInteractionProvider.onInfoRailType7BottomViewClick(data)
    }

    // The identifier is forwarded unchanged with the button so the provider can tell apart several
    // buttons of the same rail type.
    override fun onInfoRailType8ButtonClick(
        buttonData: ButtonData?,
        identifier: String?
    ) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(buttonData, identifier)
    }

    override fun onInfoRailType9ButtonClick(topRightButton: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(topRightButton)
    }

    override fun onInfoType7ButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(item)
    }

    // Two overloads share this name, for type 36 and type 38 menu data; each forwards to the
    // provider overload of the same type.
    override fun onMenuItemDescriptionExpanded(menuData: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(menuData)
    }

    override fun onMenuItemDescriptionExpanded(menuData: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(menuData)
    }

    override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }
}
