package com.library.zomato.ordering.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.bookmark.BookmarkStateListener
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.TabItemsUpdateEvent
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.HashMap
import java.util.Locale
import okhttp3.Request
import org.json.JSONObject
import com.zomato.commons.logging.ExceptionLogger

/**
 * Home feed ViewModel that adds home-specific handling for filter pills, snippet taps, tabs and
 * stories on top of the filter curator, and hands other snippet interactions to
 * snippetInteractionProvider.
 */
open class HomeListViewModel() : ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider, BaseSnippetInteractionProvider, BookmarkStateListener, HomeListPrefetchHelper.PrefetchListener, TabSnippetListener {

    private var clickedZStoryId: String? = null
    private lateinit var repository: SearchStoriesRepo
    private var interactionHome: HomeInteractionListener? = null

    private lateinit var requestType: RequestType
    private lateinit var muteVideosLD: MutableLiveData<Boolean>

    private lateinit var tabsDataLD: SingleLiveEvent<BaseTabSnippet>

    lateinit var universalListUpdateEvent: MutableLiveData<AdapterAttachable>
        private set
    lateinit var zStories: ArrayList<UniversalRvData>
        private set
    private lateinit var bookmarkUploadCallbackHandler: BookmarkUploadCallbackHandler
    private lateinit var snippetInteractionProvider: BaseSnippetInteractionProvider
    private lateinit var scrollToBounceBackSnippetLiveData: MutableLiveData<ScrollToBounceBackSnippetActionData>
    private lateinit var addBounceBackSnippetLiveData: MutableLiveData<AddBounceBackSnippetActionData>
    private lateinit var removeBounceBackSnippetLiveData: MutableLiveData<RemoveBounceBackSnippetActionData>
    private lateinit var accordionSnippetActionDataChannel: kotlinx.coroutines.channels.e<AccordionSnippetViewActionData>

    lateinit var zStoryDetailsNetworkResponseData: MediatorLiveData<Resource<Pair<String, ZStoriesResponseData>>>
        private set

    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        // The pill is marked applied before the base handler runs, so the base class sees the new
        // state.
        data.isApplied = true
        super.onSuggestedPillClicked(data)
    }

    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {
        val clickAction = data.clickAction
        // The time-slot selector runs its API call through the home listener and keeps the pill
        // applied. Every other pill is un-applied before the base class handles the click.
        if (clickAction?.actionType == "open_time_slot_selector") {
            interactionHome?.executeApiCall(data.clickAction?.actionData as? ApiCallActionData)
            UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        } else {
            data.isApplied = false
            super.onAppliedPillClicked(data)
        }
    }

    /**
     * The repository's applied-filter set is updated before the base class reacts, so any reload
     * the base triggers uses the current keys.
     */
    override fun onFilterAdded(appliedKeys: Set<String?>) {
        repository.addAppliedFilters(appliedKeys)
        super.onFilterAdded(appliedKeys)
    }

    override fun onFilterRemoved(removedKeys: Set<String?>) {
        repository.removeAppliedFilters(removedKeys)
        super.onFilterRemoved(removedKeys)
    }

    override fun onFilterDialogClearAllClicked(clickedModalData: List<FilterObject.FilterItem?>?) {


        // The filters are cleared in the curator and in the repository before the reload. A stale
        // key in either would come back in the next request.
        clearAllFilters(clickedModalData)
        repository.clearAppliedFilters()
        val reloadDataBelowFilterRail = currentFilterInfo?.reloadDataBelowFilterRail ?: false
        // If the current filter info asks for it, only the data below the filter rail is reloaded,
        // not the whole page.
        val requestType = if (reloadDataBelowFilterRail) RequestType.FILTERS else RequestType.NORMAL
        getInitialData(requestType)
    }

    private lateinit var expandCollapseButtonSnippetMap: HashMap<String, SnippetResponseData>

    fun isExpanded(snippetId: String?): Boolean {
        if (snippetId == null) {
            return false
        }
        // An unknown id, a missing layoutData or a null id all count as collapsed.
        return expandCollapseButtonSnippetMap[snippetId]?.layoutData?.isExpanded ?: false
    }


    /**
     * A bottom button that makes an API call is handled here: the loader is shown, the listener is
     * told so it can redraw, and the call starts. Any other tap goes to the shared provider.
     */
    override fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?) {
        (data?.bottomButton?.clickAction?.actionData as? ApiCallActionData)?.also { apiCallActionData ->
            data?.also { dataType9 ->

                dataType9.showLoader = true

                interactionHome?.onV2ImageTextSnippetType9Action(dataType9)

                ClickActionApiOnTapExecutionHelper.triggerNetworkCallWithDefaults(
                    "Orderly",
                    apiCallActionData,
                    ApiCallSuccessHandler(dataType9, this, apiCallActionData)
                )
            }

        } ?: run {
            snippetInteractionProvider.onImageTextType9V2Click(data)
        }
    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        AccordionSnippetViewActionData.handleAccordionType3Tap(
            data,
            viewModelScope,
            accordionSnippetActionDataChannel
        )
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        interactionHome?.addRvData(data)
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        // A session-wide flag, so the animation is not shown again while the session lasts.
        HomeSessionCache.infoRailType5AnimationShown = true
    }

    fun handleScrollToBounceBackSnippetAction(scrollToBounceBackSnippetActionData: ScrollToBounceBackSnippetActionData?) {
        // postValue is used so these handlers can be called from a background thread. Posts that
        // arrive close together before the main thread runs keep only the latest value.
        scrollToBounceBackSnippetLiveData.postValue(scrollToBounceBackSnippetActionData)
    }

    fun handleAddBounceBackSnippetAction(addBounceBackSnippetActionData: AddBounceBackSnippetActionData?) {
        addBounceBackSnippetLiveData.postValue(addBounceBackSnippetActionData)
    }

    fun handleRemoveBounceBackSnippetAction(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData?) {
        removeBounceBackSnippetLiveData.postValue(removeBounceBackSnippetActionData)
    }

    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        itemView: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(
            actionItemData,
            clickHandlerData,
            actionCallback,
            clickActionListener,
            itemView
        )
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        // The mute choice is saved to the preferences and pushed to every observer, so all videos
        // share one mute state.
        VideoPreferences.setVideoMuted(isMuted)
        muteVideosLD.postValue(isMuted)
    }

    override fun onMaxQuantityAdded(clickedItem: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(
            clickedItem?.stepperData
                ?.limitConfigData?.clickAction
        )
    }

    override fun injectDialogContext(): Context? {
        return interactionHome?.provideDialogContext()
    }

    open fun onPillAttachToWindow(data: FilterObject.FilterItem) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "impression", null, null, null)
    }

    override fun onPillClickListener(clickedData: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {
        when (clickedData?.actionType) {
            "open_time_slot_selector" -> {
                interactionHome?.executeApiCall(clickedData?.actionData as? ApiCallActionData)
                UIKitTrackingDispatcher.dispatchAllTrackingData(trackingDataProvider as? ClickTrackable, "tap", null, null, null)
            }
            else -> {
                handleClickActionEvent(clickedData)
            }
        }
        // The base handler runs after either branch, so it also sees time-slot pill clicks.
        super.onPillClickListener(clickedData, trackingDataProvider)
    }

    fun onPullToRefresh() {
        // The request type is set before the post-back params are reset and results load, so the
        // load is tagged as a pull-to-refresh.
        requestType = RequestType.PULL_TO_REFRESH
        resetPostBackParams()
        loadSearchResults()
    }

    override fun onPositionSelected(filterIndex: Int, itemIndex: Int, data: ZTvSwitchDataWithEndText) {
        // filterIndex chooses the list that is shown, while the size comes from the tab at
        // itemIndex. It is 0 when that tab or its list is missing. If the tab at filterIndex has
        // no list, no event is sent.
        data.tabs?.get(filterIndex)?.rvItemList?.apply {
            universalListUpdateEvent.value = TabItemsUpdateEvent(this, data, data.tabs?.get(itemIndex)?.rvItemList?.size ?: 0)
        }
    }

    fun isFirstTabSelected(): Boolean {
        tabsDataLD.value?.let { tabs ->
            val selectedTabIndex = tabs.items?.indexOfFirst { it.getId().equals(repository.getSelectedTabId(), true) }
            val res = selectedTabIndex == 0

            return res
        } ?: run {

            // With no tab data, the tab UI is not active, so the first tab counts as not selected.
            return false
        }
    }

    fun isTabUiActive() = tabsDataLD.value != null

    fun modifyPostBodyInteractiveSnippetType1(btnActionData: ActionItemData, userPrediction: String?) {
        if (btnActionData.actionType == "api_call_on_tap") {
            (btnActionData.actionData as? ApiCallActionData)?.let { apiCallActionData ->
                val postBody = apiCallActionData.postBody
                if (postBody != null) {
                    try {
                        val postBodyObject = JSONObject(postBody)
                        val paramObject = JSONObject()
                        // Without a prediction the parsed body is re-serialized without a "params"
                        // key. With one, any existing "params" object is replaced whole, not
                        // merged.
                        userPrediction?.let {
                            // The prediction is upper-cased with the device's default locale, so
                            // the sent value can differ by locale (for example, "i" becomes a
                            // dotted capital in Turkish).
                            paramObject.put("user_prediction", it.toUpperCase(Locale.getDefault()))
                            postBodyObject.put("params", paramObject)
                        }
                        apiCallActionData.postBody = postBodyObject.toString()
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }
                }
            }
            handleClickActionEvent(
                btnActionData,
                actionCallback = object : ActionCallback {
                    override fun onStarted() {

                    }

                    override fun onSuccess(data: ApiCallActionResponse?) {
                        val response = data as? APICallMultiActionResponse
                        // Only the first secondary success action is looked at. A missing or empty
                        // list falls through to the final branch, which refreshes the data.
                        val secondarySuccessActionItem = response?.let {
                            it.secondarySuccessActionList?.let { list ->
                                ListUtils2.getSafely(0, list)
                            }
                        }
                        val actionType = secondarySuccessActionItem?.actionType
                        if (actionType == "custom_alert") {
                            val actionPayload = secondarySuccessActionItem?.actionData as? AlertData
                            val alertData = alertDataToCustomAlertPopup(actionPayload)
                            interactionHome?.showAlertPopup(alertData)
                        } else if (actionType ?: secondarySuccessActionItem == "update_snippet") {
                            secondarySuccessActionItem?.let { interactionHome?.onActionItemClicked3(it) }
                        } else {
                            interactionHome?.refreshData()
                        }
                    }

                    override fun onFailure(error: ApiCallActionResponse?, exception: Request?) {
                        // A failed call falls back to the listener's offer-click handling.
                        interactionHome?.onOfferClicked()
                    }
                }
            )
        } else {
            handleClickActionEvent(btnActionData)
        }
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        imageViewLayoutParamHeight: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(bgImage, view, data, player, mediaSource, imageViewLayoutParamHeight)
    }

    override fun onCleared() {
        // The repository is cleared last, after the bookmark callbacks and the provider are
        // released.
        super.onCleared()
        bookmarkUploadCallbackHandler.clear()
        snippetInteractionProvider.onProviderCleared()
        repository.clear()
    }

    fun getZStoryDetails(sourceClickType:String?,autoOpenStoryId:String?,apiCallActionData: ApiCallActionData?) {
        // A null sourceClickType returns here before clickedZStoryId is overwritten or any request
        // starts, so the last clicked id stays as it was.
        clickedZStoryId = sourceClickType?:return
        repository.executeApiCall(sourceClickType, autoOpenStoryId, apiCallActionData)
    }
}
