package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.genericlisting.utils.Curator
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference

/*
 * Forwards the snippet, video and tracking callbacks to the snippet interaction provider.
 */
class AutoSuggestViewModel(private val autoSuggestRepo: SearchDataSource,
                           private val curator: Curator<List<AutoSuggestData.TypeData>>,
                           private val searchData: SearchActionListener? = null,
                           private val snippetInteractionProvider: BaseSnippetInteractionProvider,
                           private val recentSearchesDB: RecentSearchesDB)
    : BaseSearchFilterViewModel(), AutoSuggestActionListener,
        BaseSnippetInteractionProvider, ResourceCallback<AutoSuggestAPIResponse>,
        SearchFilterTrackingProvider {


    /**
     * The body is empty, so passing any view or tour data, including null data, has no effect
     * here. The view is held as a WeakReference so that an implementation can skip the tour if the
     * view has already been collected, without keeping the view alive.
     */
    fun setUpOSTour(view: WeakReference<View>, data: GuidedTourData?) {
    }

    /**
     * Filter pill clicks are not tracked by this ViewModel: the call returns without sending
     * anything, and it is not forwarded to the snippet interaction provider.
     */
    override fun trackFilterPillClick(data: FilterObject.FilterItem) {
    }

    /**
     * Each method from here down to pushTrackingEvent forwards its arguments unchanged to
     * snippetInteractionProvider. Nulls are passed through without a check, so how null data is
     * handled depends entirely on that provider. A method added to BaseSnippetInteractionProvider
     * needs a matching forward here, or the snippet action will be lost when it is raised from the
     * auto-suggest list.
     */
    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(data)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, currentTabTrackingData: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, currentTabTrackingData)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, trackingData: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, trackingData)
    }

    override fun updateButtonState(toDisable: Boolean) {
        snippetInteractionProvider.updateButtonState(toDisable)
    }

    override fun saveButtonState(isChecked: Boolean, pill: ZTipPillViewData?, isChanged: Boolean, isOngoing: Boolean) {
        snippetInteractionProvider.saveButtonState(isChecked, pill, isChanged, isOngoing)
    }

    override fun trackRightIconClick(data: IconData?,isChecked: Boolean) {
        snippetInteractionProvider.trackRightIconClick(data,isChecked)
    }

    override fun toggleCarouselAutoScroll(it: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(it)
    }

    override fun resolveClickAction(promoCardData: PromoCardData2?, clickAction: ActionItemData?) {
        snippetInteractionProvider.resolveClickAction(promoCardData, clickAction)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.resetOfferPositionsOnCollapse(data)
    }

    override fun updateCarousalGalleryCurrentItemId(carousalId: String?, preserveStepperState: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(carousalId, preserveStepperState)
    }

    override fun showToolTip(id: String?, buttonView: View?, toolTipDataContainer: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(id, buttonView, toolTipDataContainer)
    }

    override fun showTooltip(tooltipData: TooltipActionData, pos: Int, buttonView: View?) {
        snippetInteractionProvider.showTooltip(tooltipData, pos,buttonView)

    }

    override fun updateCurrentSwitcherPosition(pos: Int, snippetType: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(pos, snippetType)
    }
    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(data)
    }

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShown)
    }

    override fun shouldAnimateCheckboxAnimation(instructionType: String?): Boolean {
        // The caller gets whatever the provider returns, so whether the animation plays is decided
        // outside this ViewModel.
        return snippetInteractionProvider.shouldAnimateCheckboxAnimation(instructionType)
    }

    override fun setCheckboxAnimationComplete(instructionType: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(instructionType)
    }

    override fun videoPlaybackEnded(): Boolean {
        // The result comes straight from the provider. This ViewModel keeps no playback state of
        // its own.
        return snippetInteractionProvider.videoPlaybackEnded()
    }

    override fun trackPlay(videoData: BaseVideoData, position: Long, totalTime: Long, isAutoPlay: Boolean, isFirstPlay: Boolean) {
        snippetInteractionProvider.trackPlay(videoData, position, totalTime, isAutoPlay, isFirstPlay)
    }

    override fun trackPause(videoData: BaseVideoData, totalTime: Long, position: Long, isUserEngageVideo: Boolean, isClosedFromSwipe: Boolean) {
        snippetInteractionProvider.trackPause(videoData, totalTime, position, isUserEngageVideo, isClosedFromSwipe)
    }

    /**
     * The trailing comma in the parameter list is allowed by Kotlin and has no effect on the call.
     */
    override fun trackSoundToggle(data: BaseVideoData, isToBeMuted: Boolean, totalTime: Long,) {
        snippetInteractionProvider.trackSoundToggle(data, isToBeMuted, totalTime)
    }

    override fun trackAudioDeleted(audioData: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(audioData)
    }

    /**
     * The parameter named AudioData is forwarded as it is, and it may be null.
     */
    override fun trackAudioSaved(AudioData: TrackingData?, duration: Double?) {
        snippetInteractionProvider.trackAudioSaved(AudioData, duration)
    }

    override fun trackVideoLag(data: BaseVideoData, position: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(data, position, resolution)
    }

    override fun trackError(data: BaseVideoData) {
        snippetInteractionProvider.trackError(data)
    }

    override fun onZV3ImageTextSnippetType33Click(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(actionData)
    }

    /**
     * There are two overloads of onZV3ImageTextSnippetType33Click, one taking ActionItemData and
     * one taking the snippet data. A null literal argument cannot pick between them, so a caller
     * passing null has to give it a type.
     */
    override fun onZV3ImageTextSnippetType33Click(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(snippetData)
    }

    override fun onZV3ImageTextSnippetType33ItemViewed(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ItemViewed(snippetData)
    }

    override fun onZV3ImageTextSnippetType33StepperDecrease(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperDecrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType33StepperIncrease(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33StepperIncrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(actionData)
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(snippetData: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(snippetData)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)
    }

    override fun onZV3ImageTextSnippetType45Clicked(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType46Clicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(actionData)
    }

    override fun v2ImageTextSnippetType62ButtonClick(snippetData: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(snippetData)
    }

    override fun trackVideoShowcaseClicked(pills: List<TrackingData>?, videoPosition: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(pills, videoPosition)
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, temporaryMap: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, temporaryMap)
    }

    override fun v2ImageTextSnippetType58Click(snippetData: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(snippetData)
    }

    override fun v2ImageTextSnippetType58ButtonClick(trackingData: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(trackingData)
    }

    override fun v2ImageTextSnippetType56SnippetClick(snippetData: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(snippetData)
    }

    override fun v2ImageTextSnippetType53SnippetClick(snippetData: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(snippetData)
    }

    override fun v2ImageTextSnippetType44SnippetClick(snippetData: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(snippetData)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(t)
    }

    override fun rightIconClicked() {
        snippetInteractionProvider.rightIconClicked()
    }

    override fun onZV3ImageTextSnippetType42Clicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType53Clicked(snippetData: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(snippetData: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType58Clicked(snippetData: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(snippetData: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(snippetData: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(newHasFocus: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(newHasFocus, snippetData)
    }

    /**
     * Despite its name, snippetData is a Boolean here, and it is passed through exactly as it is
     * received.
     */
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(snippetData: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(snippetData)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(snippetData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(snippetData)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, snippetData: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, snippetData)
    }

    override fun onZV3ImageTextSnippetType57Click(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(snippetData)
    }

    override fun onZV3ImageTextSnippetType57ItemViewed(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ItemViewed(snippetData)
    }

    /**
     * Like type 33, type 57 has click overloads for action data and for snippet data, and they are
     * forwarded separately so the provider can tell which one was raised.
     */
    override fun onZV3ImageTextSnippetType57Click(actionData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(actionData)
    }

    override fun onZV3ImageTextSnippetType57StepperDecrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperDecrease(snippetData)
    }

    override fun onZV3ImageTextSnippetType57StepperIncrease(snippetData: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57StepperIncrease(snippetData)
    }

    /**
     * The postback parameters and the top-right button data are typed Any?, so nothing is checked
     * at this point. Any casting is left to the provider.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(postbackParams : Any?, topRightButtonData : Any?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(postbackParams, topRightButtonData)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    /**
     * This is the last forwarded callback. Tracking events reach the provider with the same event
     * name and the same nullable list they were called with.
     */
    override fun pushTrackingEvent(eventName: String, data: List<String?>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, data)
    }

    /**
     * Names the kinds of content the auto-suggest screen can show before the user has typed
     * anything. Nothing in this class reads these values, so renaming or reordering them affects
     * only code that refers to them by name or by ordinal.
     */
    enum class AUTO_SUGGESTION_BLANK_STATE_TYPE {
        DEFAULT,
        PREFETCHED_SNIPPETS,
        PREFETCHED_API,
        NO_ACTION
    }

    /**
     * Mirrors the ViewModel constructor one to one, including the null default for searchData. A
     * parameter added to AutoSuggestViewModel must be added here and passed through in create, or
     * the ViewModel can no longer be built through the provider.
     */
    class Factory(
        val autoSuggestRepo: SearchDataSource,
        val curator: Curator<List<AutoSuggestData.TypeData>>,
        val searchData: SearchActionListener? = null,
        val snippetInteractionProvider: BaseSnippetInteractionProvider,
        val recentSearchesDB: RecentSearchesDB
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The suppression covers only the generic cast in create. If the guard above is removed or
         * loosened, a mismatched cast will surface later as a ClassCastException at the caller,
         * not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Fails fast for any requested class that AutoSuggestViewModel cannot be assigned to,
            // so a wrong key never receives an instance of the wrong type. Because the check is
            // isAssignableFrom, a request for a supertype such as ViewModel or
            // BaseSearchFilterViewModel also passes and gets an AutoSuggestViewModel.
            if (!modelClass.isAssignableFrom(AutoSuggestViewModel::class.java)) {
                throw IllegalArgumentException("Unknown class name")
            }
            // The cast to T is unchecked and is sound only because of the assignability check
            // above. Each call builds a new instance from the same constructor arguments, so every
            // ViewModel made by one Factory shares the same repository, curator, listeners and
            // recent-searches store.
            return AutoSuggestViewModel(autoSuggestRepo, curator, searchData, snippetInteractionProvider, recentSearchesDB) as T
        }
    }

}
