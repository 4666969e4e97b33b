package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.NudgeInfoData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.lang.ref.WeakReference

/*
 * Forwards snippet callbacks, tracking calls and video events to the injected
 * interaction provider.
 */
class ResMenuViewModelImpl(
    resMenuInitModel: ResMenuInitModel,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val interaction: WeakReference<ResMenuInteraction>
) : ViewModel(), ResMenuViewModel, BaseSnippetInteractionProvider, BookmarkListener {

    // region BaseSnippetInteractionProvider
    override fun onZV2RestaurantCardType10BottomButtonClicked(button: ActionItemData?) {
        // Each override below is a plain delegation: arguments go to snippetInteractionProvider
        // unchanged and in the same order, and nothing is kept on this instance. A method added to
        // BaseSnippetInteractionProvider must be forwarded here too, or this class stops
        // compiling.
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(button)
    }

    /**
     * The parameter is V2ImageTextSnippetDataType2 even though the method names Type47. The
     * signature has to match the interface, so it is kept exactly as declared there.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(snippet: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(snippet)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(snippet: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(snippet)
    }

    override fun onZV3ImageTextSnippetType58Clicked(snippet: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(snippet)
    }

    override fun resolveClickAction(snippet: PromoCardData2?, item: ActionItemData?) {
        snippetInteractionProvider.resolveClickAction(snippet, item)
    }

    override fun toggleCarouselAutoScroll(item: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(item)
    }

    override fun v2ImageTextSnippetType62ButtonClick(action: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(action)
    }

    /**
     * The video tracking calls pass position, start time and lag as Long values exactly as given.
     * No unit conversion or clamping happens here.
     */
    override fun trackSoundToggle(snippetData: BaseVideoData, muteStatus: Boolean, currentPosition: Long) {
        snippetInteractionProvider.trackSoundToggle(snippetData, muteStatus, currentPosition)
    }

    override fun trackError(snippetData: BaseVideoData) {
        snippetInteractionProvider.trackError(snippetData)
    }

    /**
     * Pause and play take the same five arguments in the same order. Swapping startTime and
     * currentPosition would compile but send wrong values on to the provider.
     */
    override fun trackPause(snippetData: BaseVideoData, startTime: Long, currentPosition: Long, muteStatus: Boolean, autoPlayed: Boolean) {
        snippetInteractionProvider.trackPause(snippetData, startTime, currentPosition, muteStatus, autoPlayed)
    }

    override fun trackVideoLag(snippetData: BaseVideoData, lag: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(snippetData, lag, resolution)
    }

    override fun trackPlay(snippetData: BaseVideoData, startTime: Long, currentPosition: Long, muteStatus: Boolean, autoPlayed: Boolean) {
        snippetInteractionProvider.trackPlay(snippetData, startTime, currentPosition, muteStatus, autoPlayed)
    }

    override fun v2ImageTextSnippetType56SnippetClick(action: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(action)
    }

    override fun onZV3ImageTextSnippetType37Click(snippetData: V3ImageTextSnippetDataType37) {
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(snippetData)
    }

    /**
     * The capital-T variant takes an id and a ZTooltipDataContainer. The anchor view may be null
     * and is forwarded as is.
     */
    override fun showToolTip(id: String?, anchorView: View?, tooltipData: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(id, anchorView, tooltipData)
    }

    override fun onZV3ImageTextSnippetType10Clicked(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(action)
    }

    override fun onZV3ImageTextSnippetType42Clicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType45Clicked(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(snippetData)
    }

    /**
     * Both values are nullable and pass through as is, so a null isPlaying reaches the provider
     * unchanged.
     */
    override fun updateCarousalGalleryCurrentItemId(itemId: String?, isPlaying: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(itemId, isPlaying)
    }

    override fun trackRightIconClick(data: IconData?, isChecked: Boolean) {
        snippetInteractionProvider.trackRightIconClick(data, isChecked)
    }

    /**
     * The list and its elements may be null, and itemPosition is a Long, not an index into list
     * that is checked here.
     */
    override fun trackVideoShowcaseClicked(list: List<TrackingData?>?, itemPosition: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(list, itemPosition)
    }

    override fun v2ImageTextSnippetType44SnippetClick(action: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(action)
    }

    override fun v2ImageTextSnippetType53SnippetClick(action: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(action)
    }

    override fun v2ImageTextSnippetType58ButtonClick(button: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(button)
    }

    override fun v2ImageTextSnippetType58Click(snippetData: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(snippetData)
    }

    override fun onZV2ResType13BottomItemButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(actionItemData)
    }

    override fun onZV3ImageTextSnippetType25Clicked(snippetData: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(snippetData)
    }

    override fun trackAudioDeleted(trackingData: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(trackingData)
    }

    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) {
        snippetInteractionProvider.trackAudioSaved(trackingData, duration)
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(data)
    }

    /**
     * tabId is non-null and viewPagerId nullable, matching the interface. A null viewPagerId is
     * forwarded, not replaced.
     */
    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, viewPagerId: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, viewPagerId)
    }

    override fun onZViewPagerSnippetType1ItemClicked(action: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(action)
    }

    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(shown)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, snippet: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, snippet)
    }

    override fun onZV2ImageTextType52Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(action)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV2ResType13BottomItemImpression(view: View?, toolTipDataContainer: ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, toolTipDataContainer)
    }

    override fun setCheckboxAnimationComplete(deeplink: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(deeplink)
    }

    override fun updateButtonState(isEnabled: Boolean) {
        snippetInteractionProvider.updateButtonState(isEnabled)
    }

    /**
     * The tracking list is a MutableList passed by reference. Changes the provider makes to it are
     * visible to the caller.
     */
    override fun trackCrystalVideoSnippetType1(eventName: String, trackingData: MutableList<String>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, trackingData)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        snippetInteractionProvider.titleButtonClicked(item)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(iconData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(iconData)
    }

    override fun onZV3ImageTextSnippetType53Clicked(snippetData: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(snippetData)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(
        tappedButton: ActionItemData,
        parentIdentifier: String,
        snippetType: String?
    ) {
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(tappedButton, parentIdentifier, snippetType)
    }

    override fun onZV3ImageTextSnippetType12Clicked(snippetData: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(snippetData)
    }

    /**
     * Not the same as showToolTip above. This one takes TooltipActionData and an impression id,
     * and each goes to its own provider method.
     */
    override fun showTooltip(
        tooltipData: TooltipActionData,
        impressionID: Int,
        view: View?
    ) {
        snippetInteractionProvider.showTooltip(tooltipData, impressionID, view)
    }

    override fun updateCurrentSwitcherPosition(switcherPosition: Int, viewPagerId: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(switcherPosition, viewPagerId)
    }

    override fun rightIconClicked() {
        snippetInteractionProvider.rightIconClicked()
    }

    /**
     * Same shape as trackCrystalVideoSnippetType1 and forwarded the same way. The two stay
     * separate because the interface declares both.
     */
    override fun pushTrackingEvent(eventName: String, trackingData: MutableList<String>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, trackingData)
    }

    /**
     * All four flags go to the provider in the order they are declared. Any state for the save
     * button lives there, not in this view model.
     */
    override fun saveButtonState(
        isSelected: Boolean,
        tooltip: ZTipPillViewData?,
        checkBoxVisibility: Boolean,
        loading: Boolean
    ) {
        snippetInteractionProvider.saveButtonState(isSelected, tooltip, checkBoxVisibility, loading)
    }

    /**
     * The Boolean comes straight from the provider, so whatever it decides about playback having
     * ended is what the video snippet sees.
     */
    override fun videoPlaybackEnded(): Boolean {
        return snippetInteractionProvider.videoPlaybackEnded()
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(action)
    }

    override fun onZV3ImageTextSnippetType13Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(action)
    }

    override fun onZV3ImageTextSnippetType33Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(action)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(action)
    }

    /**
     * Both arguments are Any? and are handed on without checks or casts. Any type checking is left
     * to the provider.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(iconData: Any?, data: Any?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(iconData, data)
    }

    /**
     * Type57 has two click overloads, one taking the snippet data and one taking an
     * ActionItemData. Each forwards to the matching overload on the provider, so a null argument
     * needs its type stated at the call site to pick one.
     */
    override fun onZV3ImageTextSnippetType57Click(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(snippetData)
    }

    /**
     * Overload for callers that hold only the action, not the whole snippet.
     */
    override fun onZV3ImageTextSnippetType57Click(action: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(action)
    }

    override fun onZV3ImageTextSnippetType57ItemViewed(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ItemViewed(snippetData)
    }

    override fun onZV3ImageTextSnippetType57StepperDecrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperDecrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType57StepperIncrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperIncrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(data)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(buttonData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(buttonData)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, snippetData)
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(tapped: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(tapped)
    }

    /**
     * Passes the deeplink through unchanged, null included, and returns the provider's answer as
     * is. This class adds no caching or default of its own.
     */
    override fun shouldAnimateCheckboxAnimation(deeplink: String?): Boolean {
        return snippetInteractionProvider.shouldAnimateCheckboxAnimation(deeplink)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.resetOfferPositionsOnCollapse(data)
    }

    /**
     * Overload of the Type33 click that takes the snippet data. The ActionItemData variant sits
     * above, and both resolve by argument type.
     */
    override fun onZV3ImageTextSnippetType33Click(item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(item)
    }

    override fun onZV3ImageTextSnippetType33StepperDecrease(item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperDecrease(item)
    }

    override fun onZV3ImageTextSnippetType33StepperIncrease(item: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperIncrease(item)
    }

    override fun onZV2ResType13RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(actionItemData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(actionItemData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(focusChanged: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(focusChanged, snippetData)
    }

    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType33ItemViewed(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ItemViewed(snippetData)
    }
    // endregion
    class ResMenuViewModelFactory(
        val initModel: ResMenuInitModel,
        val interactionProvider: BaseSnippetInteractionProvider,
        val interactionRef: WeakReference<ResMenuInteraction>
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Needed because the generic T cannot be verified at runtime, and the compiler would
         * otherwise warn on the cast below.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: create always returns a ResMenuViewModelImpl whatever
            // modelClass is asked for, so requesting an unrelated ViewModel type from this factory
            // fails with ClassCastException where the caller uses the result, not here.
            return ResMenuViewModelImpl(initModel, interactionProvider, interactionRef) as T
        }
    }

    /**
     * Callbacks back to the screen that owns the menu. The view model receives this as a
     * WeakReference, so the owner can be collected while the view model outlives it. Any call
     * through the reference must cope with get() returning null.
     */
    interface ResMenuInteraction {
        fun onActionItemUpdated(actionItemData: ActionItemData)

        fun onActionItemSelected(actionItemData: ActionItemData)

        fun onActionItemTapped(actionItemData: ActionItemData)

        fun onTitleAction()

        fun onActionItemDismissed(actionItemData: ActionItemData)

        fun onRestaurantCardClicked(item: V2RestaurantCardDataType4?)

        fun onVideoPlayback(videoData: BaseVideoData, playbackInfo: PlaybackInfo)

        /**
         * trackNow is passed as given. Its meaning is set by the implementer of this interface.
         */
        fun onEventTracked(
            eventId: String,
            eventPayload: Any?,
            eventType: String,
            trackNow: Boolean
        )

        fun onActionItemViewed(actionItemData: ActionItemData)

        fun handleClickAction(actionItemData: ActionItemData?)

        fun onActionItemHandled(actionItemData: ActionItemData)

        fun onNudgeShown(
            tooltipRef: View,
            nudgeData: NudgeInfoData
        )

        fun onImageTextType30Click(data: ImageTextSnippetDataType30?)

        fun onTextButtonSnippetType5Clicked(item: ActionItemData?)
    }

}
