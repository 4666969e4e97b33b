package com.library.zomato.ordering.home

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FiltersListener
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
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
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.lang.ref.WeakReference

// Forwards the snippet interaction callbacks to the injected snippet provider.
// Holds the nested Factory that builds the view model and the
// HomeInteractionListener interface for its host.
class HomeListViewModel(
    repository: SearchStoriesRepo,
    homeListDataCurator: DataCurator,
    callbacks: HomeInteractionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    enabledFlag: Boolean?
) : ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider, BaseSnippetInteractionProvider by snippetInteractionProvider, BookmarkListener, HomeListPrefetchHelper.PrefetchListener, TabSnippetListener {

    /**
     * The class also delegates BaseSnippetInteractionProvider to the same provider with "by". An
     * explicit override here takes precedence over that generated delegate. Changing one of these
     * bodies therefore changes behaviour for that callback alone, while every callback not listed
     * still goes straight to the provider.
     */
    override fun rightIconClicked() = snippetInteractionProvider.rightIconClicked()

    /**
     * The position and switch id pass through untouched, including a null id.
     */
    override fun updateCurrentSwitcherPosition(position: Int, switchId: String?) = snippetInteractionProvider.updateCurrentSwitcherPosition(position, switchId)

    /**
     * The impressions list is forwarded as given, including when it is null.
     */
    override fun pushTrackingEvent(eventName: String, impressions: List<String>?) = snippetInteractionProvider.pushTrackingEvent(eventName, impressions)

    override fun trackCrystalVideoSnippetType1(eventName: String, impressions: List<String>?) = snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, impressions)

    override fun trackSoundToggle(data: BaseVideoData, isCurrentlyMuted: Boolean, durationPlayed: Long) = snippetInteractionProvider.trackSoundToggle(data, isCurrentlyMuted, durationPlayed)

    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) = snippetInteractionProvider.trackAudioSaved(trackingData, duration)

    override fun trackAudioDeleted(trackingData: TrackingData?) = snippetInteractionProvider.trackAudioDeleted(trackingData)

    override fun saveButtonState(success: Boolean, data: ZTipPillViewData?, completed: Boolean, transitioning: Boolean) = snippetInteractionProvider.saveButtonState(success, data, completed, transitioning)

    override fun updateButtonState(expanded: Boolean) = snippetInteractionProvider.updateButtonState(expanded)

    /**
     * The target view may be null. Whether a tooltip still shows in that case is up to the
     * provider.
     */
    override fun showToolTip(tooltipType: String?, targetView: View?, toolTipDataContainer: ZTooltipDataContainer) = snippetInteractionProvider.showToolTip(tooltipType, targetView, toolTipDataContainer)

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) = snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(data)

    override fun titleButtonClicked(item: TitleRvData) = snippetInteractionProvider.titleButtonClicked(item)

    /**
     * The provider's return value is passed back unchanged, so whatever it decides about playback
     * end is what the caller sees.
     */
    override fun videoPlaybackEnded(): Boolean = snippetInteractionProvider.videoPlaybackEnded()

    override fun trackRightIconClick(trackingData: IconData?, isLoved: Boolean) = snippetInteractionProvider.trackRightIconClick(trackingData, isLoved)

    // Forwarding interface overrides — delegate to snippetInteractionProvider.
    override fun onZV3ImageTextSnippetType12Clicked(snippetDataType12: ZV3ImageTextSnippetDataType12?) = snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(snippetDataType12)
    override fun onZV3ImageTextSnippetType13Click(snippetDataType13Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType13Click(snippetDataType13Data)
    override fun onZV3ImageTextSnippetType13ButtonClick(snippetDataType13Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(snippetDataType13Data)
    override fun onZV3ImageTextSnippetType42Clicked(item: ZV3ImageTextSnippetDataType42?) = snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(item)
    override fun onZV3ImageTextSnippetType42TagClicked(item: ZV3ImageTextSnippetDataType42?) = snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(item)
    override fun onZV3ImageTextSnippetType25Clicked(snippetDataType25: ZV3ImageTextSnippetDataType25?) = snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(snippetDataType25)
    override fun onZV3ImageTextSnippetType46Clicked(snippetDataType46Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(snippetDataType46Data)
    override fun onZV3ImageTextSnippetType45Clicked(snippetDataType45: ZV3ImageTextSnippetDataType45?) = snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(snippetDataType45)
    override fun onZV3ImageTextSnippetType33Click(snippetDataType33Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType33Click(snippetDataType33Data)
    override fun onZV3ImageTextSnippetType33ButtonClick(snippetDataType33Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(snippetDataType33Data)
    /**
     * This overload takes the snippet data, while the other Type33 click takes ActionItemData. A
     * bare null argument matches both, so callers must give it a typed value or a cast.
     */
    override fun onZV3ImageTextSnippetType33Click(item: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33Click(item)
    override fun onZV3ImageTextSnippetType33TopRightIconClick(snippetDataType33Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(snippetDataType33Data)
    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(snippetDataType33: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(snippetDataType33)
    override fun onZV3ImageTextSnippetType33StepperIncrease(snippetDataType33: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33StepperIncrease(snippetDataType33)
    override fun onZV3ImageTextSnippetType33StepperDecrease(snippetDataType33: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33StepperDecrease(snippetDataType33)
    override fun onZV3ImageTextSnippetType57Click(snippetDataType57Data: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType57Click(snippetDataType57Data)
    /**
     * This overload takes the snippet data, while the other Type57 click takes ActionItemData. A
     * bare null argument matches both, so it needs a typed value or a cast.
     */
    override fun onZV3ImageTextSnippetType57Click(item: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57Click(item)
    /**
     * Both arguments are untyped, so any type check or cast is left to the provider.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(snippetDataType57Data: Any?, viewHolder: Any?) = snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(snippetDataType57Data, viewHolder)
    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(snippetDataType57: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(snippetDataType57)
    override fun onZV3ImageTextSnippetType57StepperIncrease(snippetDataType57: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57StepperIncrease(snippetDataType57)
    override fun onZV3ImageTextSnippetType57StepperDecrease(snippetDataType57: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57StepperDecrease(snippetDataType57)
    override fun onZV3ImageTextSnippetType58Clicked(item: V3ImageTextSnippetDataType58?) = snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(item)
    /**
     * tabId is non-null while snippetId may be null, matching the provider's signature.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, snippetId: String?) = snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, snippetId)
    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, snippetId: String?) = snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, snippetId)
    override fun onZViewPagerSnippetType1ItemClicked(snippetDataType1: ActionItemData?) = snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(snippetDataType1)
    /**
     * The first argument is a Boolean despite its name, and it is forwarded unchanged.
     */
    override fun onZV3ImageTextSnippetType43CheckboxToggled(position: Boolean, item: V3ImageTextSnippetDataType43?) = snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(position, item)
    override fun onZV3ImageTextSnippetType43FocusChanged(position: Boolean, item: V3ImageTextSnippetDataType43?) = snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(position, item)
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(position: Boolean) = snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(position)
    override fun onZV3ImageTextSnippetType43TitleClicked(snippetDataType43: ActionItemData?) = snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(snippetDataType43)
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) = snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)
    override fun onZV3ImageTextSnippetType53Clicked(snippetType53: ZV3ImageTextSnippetDataType53?) = snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(snippetType53)
    override fun onZV3ImageTextSnippetType59Clicked(v3ImageTextSnippetType59: V3ImageTextSnippetDataType59?) = snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(v3ImageTextSnippetType59)
    override fun onZV3ImageTextSnippetType59BottomButtonClicked(v3ImageTextSnippetType59: V3ImageTextSnippetDataType59?) = snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(v3ImageTextSnippetType59)
    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(v3ImageTextSnippetType59: V3ImageTextSnippetDataType59?) = snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(v3ImageTextSnippetType59)
    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) = snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(data)
    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) = snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(data)
    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) = snippetInteractionProvider.v2ImageTextSnippetType58Click(data)
    override fun v2ImageTextSnippetType58ButtonClick(snippetType58ButtonClick: ButtonData?) = snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(snippetType58ButtonClick)
    override fun v2ImageTextSnippetType68Clicked(v2SnippetType68Data: V2ImageTextSnippetType68Data) = snippetInteractionProvider.v2ImageTextSnippetType68Clicked(v2SnippetType68Data)
    override fun resolveClickAction(data: PromoCardData2?, clickAction: ActionItemData?) = snippetInteractionProvider.resolveClickAction(data, clickAction)
    override fun setCheckboxAnimationComplete(animationType: String?) = snippetInteractionProvider.setCheckboxAnimationComplete(animationType)
    /**
     * The provider's answer is returned unchanged. This view model keeps no animation state of its
     * own.
     */
    override fun shouldAnimateCheckboxAnimation(animationType: String?): Boolean = snippetInteractionProvider.shouldAnimateCheckboxAnimation(animationType)
    /**
     * Animation state lives only in the provider. Tip checkbox animation state is never stored in
     * this view model.
     */
    override fun setShownSaveTipCheckboxAnimation(isShow: Boolean) = snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShow)
    override fun resetOfferPositionsOnCollapse(snippetData: CrystalOfferSnippetData?) = snippetInteractionProvider.resetOfferPositionsOnCollapse(snippetData)
    override fun toggleCarouselAutoScroll(selectedTrackingData: ActionItemData?) = snippetInteractionProvider.toggleCarouselAutoScroll(selectedTrackingData)
    override fun updateCarousalGalleryCurrentItemId(data: String?, isShowDropDown: Boolean?) = snippetInteractionProvider.updateCarousalGalleryCurrentItemId(data, isShowDropDown)
    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) = snippetInteractionProvider.setExpandCollapseState(data)
    /**
     * The view may be null here too. The position is passed on without any range check.
     */
    override fun showTooltip(tooltipData: TooltipActionData, position: Int, actualView: View?) = snippetInteractionProvider.showTooltip(tooltipData, position, actualView)
    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?) = snippetInteractionProvider.onZV3ImageTextSnippetType33ItemViewed(data)
    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?) = snippetInteractionProvider.onZV3ImageTextSnippetType57ItemViewed(data)

    /**
     * Builds the view model from fixed dependencies held here, so every instance this factory
     * creates shares the same repository, curator, callbacks and snippet provider. The flag is
     * non-null in this factory, so a view model built through it never receives a null flag, even
     * though the constructor accepts one.
     */
    class Factory(
        private val repository: SearchStoriesRepo,
        private val homeListDataCurator: DataCurator,
        private val callbacks: HomeListViewModel.HomeInteractionListener?,
        private val snippetInteractionProvider: BaseSnippetInteractionProvider,
        private val enabledFlag: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        // modelClass is never read. A HomeListViewModel is built whatever class is asked for, and
        // the cast to T is unchecked. It only holds when the caller requests HomeListViewModel or
        // one of its supertypes.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new instance is made on each call. The owner's ViewModelStore, not this factory,
            // decides whether an existing instance is reused.
            return HomeListViewModel(
                repository,
                homeListDataCurator,
                callbacks,
                snippetInteractionProvider,
                enabledFlag
            ) as T
        }
    }

    /**
     * The host screen implements this interface. Being a FiltersListener as well, it receives
     * filter events alongside these calls.
     */
    interface HomeInteractionListener : FiltersListener {

        /**
         * Asks the host to reload its data. The counterpart setRefreshing only toggles the
         * indicator.
         */
        fun refreshData()

        /**
         * This only updates the refreshing indicator state and does not start a load.
         */
        fun setRefreshing(isRefreshing: Boolean)

        /**
         * May return null when the host has no saved state to give.
         */
        fun getCurrentState(): Parcelable?

        fun addRvData(snippetData: UniversalRvData?)

        /**
         * isClick separates click events from other events in the same call. The position is
         * passed as a String, not an index.
         */
        fun trackEventWithData(eventName: String, baseTrackingData: Any?, actionItemPosition: String, isClick: Boolean)

        fun onOfferClicked()

        fun showAlertPopup(alertPopupData: CustomAlertPopupData?)

        /**
         * The tip view is held weakly, so a view detached before the tour runs can be collected
         * and the reference may come back empty.
         */
        fun showGuidedTour(tip: WeakReference<View>, guidedTourData: GuidedTourData?)

        fun executeApiCall(v3VideoPlaybackData: ApiCallActionData?)

        /**
         * May be null when the host has no search tracking context.
         */
        fun getSearchTrackingData(): SearchTrackingHelperData?

        fun onV2ImageTextSnippetType9Action(v2ImageTextSnipetType9Data: V2ImageTextSnippetDataType9)

        fun onActionItemClicked3(v3ActionItemData: ActionItemData?)

        /**
         * Retry and retry-load are separate entry points. The host decides how each one behaves.
         */
        fun onRetry()

        fun onRetryLoad()
    }
}
