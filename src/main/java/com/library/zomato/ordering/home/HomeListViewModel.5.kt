package com.library.zomato.ordering.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.FilterCuratorHelper
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.utils.OrderingClickActionHandler
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import kotlinx.coroutines.launch
import java.util.LinkedList
import org.json.JSONObject

open class HomeListViewModel(
    private val repository: SearchStoriesRepo,
    val interactionHome: HomeInteractionListener?
) : ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider,
    BaseSnippetInteractionProvider, BookmarkListener, HomeListPrefetchHelper.PrefetchListener, TabSnippetListener {

    private var pageTrackingDataProvider: ClickTrackable? = null
    private var enableAutoComplete: Boolean? = null
    private val _storySnippets = MutableLiveData<List<StorySnippet>>()
    private val _scrollToTopConfigData = MutableLiveData<ScrollToTopConfig>()
    private var zStories = ArrayList<UniversalRvData>()
    private val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()
    private val footerData = MutableLiveData<FooterSnippetType2Data>()
    private val _triggerBookmarkSuccessActionLiveData = MutableLiveData<Pair<String, ActionItemData?>?>()
    private val triggerBookmarkSuccessActionLiveData : LiveData<Pair<String, ActionItemData?>?> =
        _triggerBookmarkSuccessActionLiveData
    private val _delightFlowLD = MutableLiveData<OpenDelightFlowActionData>()
    private val expandCollapseButtonSnippetMap: HashMap<String, SnippetResponseData> = HashMap()


    // Watched stories (ids joined by "#") go to the end of the line-up marked as clicked,
    // the remaining stories are placed before them in their original order.
    fun swapAndUpdateZStoryLine(
        originalStoriesLineUp: LinkedList<V2ImageTextSnippetDataType17>,
        watchedStoryIds: String,
        storyItems: List<UniversalRvData>
    ) {
        val watchedStories = arrayListOf<String>()
        // split on an empty string would yield one empty id, so an empty input is skipped and
        // leaves no watched ids.
        if (watchedStoryIds.isNotEmpty()) {
            val base64Array = watchedStoryIds.split("#")
            watchedStories.addAll(base64Array)
        }
        try {
            // This prunes watched ids that are not in storyItems, so the size check and the none()
            // test below compare only against stories that are present. A stored id with no
            // matching item is dropped here.
            watchedStories.listIterator().let { iterator ->
                while (iterator.hasNext()) {
                    val storyId = iterator.next()
                    val storyItem = storyItems.takeIf { it.isNotEmpty() }?.find {
                        (it as? V2ImageTextSnippetDataType17)?.id == storyId
                    }
                    if (storyItem == null) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
        if (watchedStories.size > 0) {
            for (storyId in watchedStories) {
                storyItems.takeIf { it.isNotEmpty() }?.find {
                    (it as? V2ImageTextSnippetDataType17)?.id == storyId
                }?.let {
                    // The stored snippet object is mutated in place, so its loading state stays
                    // CLICKED wherever else that instance is shown.
                    originalStoriesLineUp.addLast((it as? V2ImageTextSnippetDataType17)?.apply {
                        progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
                    })
                }
            }
        }
        var position = 0
        if(originalStoriesLineUp.size != storyItems.size) {
            // Only runs when the line-up length differs from storyItems. Non-story items make
            // storyItems longer, so the loop also runs when every story was watched.
            for (storyItem in storyItems) {
               val story = storyItem as? V2ImageTextSnippetDataType17 ?: continue
                if (watchedStories.none { it == story.id }) {
                    // Unwatched stories are inserted at an increasing index, so they keep their
                    // input order ahead of the watched ones added at the end. For example, stories
                    // A,B,C with "C" watched give A,B,C; with "A" watched they give B,C,A.
                    originalStoriesLineUp.add(position, (story))
                    position++
                }
            }
        }
    }

    fun trackExpandCollapse(isExpanded: Boolean, sourceName:String?, snippetId:String?) {
        if (snippetId == null) return
        val snippetData = expandCollapseButtonSnippetMap[snippetId]
        // For an unknown id, 0 is reported as the item count rather than skipping the event.
        val totalItemCount: Int = snippetData?.layoutData?.collapsedCount ?: 0
        // The expanded state is sent as "1" and the collapsed state as "0" in fourthValue.
        val action = if (isExpanded) "1" else "0"
        Jumbo.sendEvent(
            EventRecord.builder().apply {
                eventName = "ListingsSnippetViewMoreTapped"
                firstValue = sourceName ?: ""
                secondValue = snippetId
                thirdValue = totalItemCount.toString()
                fourthValue = action
            }.build()
        )
    }


    override fun trackFilterPillClick(data: FilterObject.FilterItem) {
        val listingTabId = filterTrackingData?.joinTabIds()
        val listingTabName = filterTrackingData?.screenName
        val filterRailRank = data.originalSuggestedPosition.toString()
        val filterId = data.ID
        val filterName = data.textData?.text
        val filterApplied = getCurrentlyAppliedFilters().joinToString(",")
        val filterSelected = data.isApplied

        FilterV14Tracker.trackFilterRailSelected(
            listingTabId,
            listingTabName,
            filterRailRank,
            filterId,
            filterName,
            filterApplied,
            filterSelected
        )
    }


    fun triggerBookmarkSuccessAction(card: RestaurantCardData?, data: ActionItemData?) {
        val resId = card?.restaurantPayload
        val apiCallActionWithPayload = data?.actionData
        var actionItemData: Any?
        if (apiCallActionWithPayload is ApiCallActionData) {
            val map = LocationManager2.getLocationParams().toMutableMap()
            val jsonObject = JSONObject(map)
            actionItemData = ViewUtils2.buildApiCallActionData(resId, hashMapOf("location" to jsonObject), apiCallActionWithPayload)
        } else {
            actionItemData = apiCallActionWithPayload
        }
        dispatchAction(ActionItemData(data?.actionType, actionItemData))
    }

    fun updateCommonFilterList(filterInfo: SearchData.FilterInfo?) {
        // A null filterInfo leaves the repository filters untouched.
        if (filterInfo != null) {
            val filterSet: Set<String> = FilterCuratorHelper.toFilterSet(filterInfo)
            repository.updateFilters(filterSet)
        }
    }

    fun updateInformationFromResponse(clickTrackable: SearchAPIResponse?) {
        if (clickTrackable == null) {
            return
        }
        updateBaseData(FilterCuratorHelper.toBaseData(clickTrackable))
        var orderingBottomSnippetFetched = false
        clickTrackable.results?.forEachIndexed { index, snippet ->
            val snippetData = snippet as SnippetResponseData
            if (snippetData.snippetData is SnippetItemListResponse<*>) {
                val itemList = snippetData.layoutData
                itemList?.collapsedCount?.let {
                    // Without an id, the snippet's index in results becomes the map key. This key
                    // must match the snippetId later passed to trackExpandCollapse.
                    val snippetId = (snippetData.snippetData as SnippetItemListResponse<*>).id
                        ?: index.toString()
                    if (snippetId.length > 0) {
                        expandCollapseButtonSnippetMap[snippetId] = snippetData
                    }
                }
            }
            if (snippetData.snippetData is SnippetItemListResponse<*>) {
                val itemList1 =
                    (snippetData.snippetData as SnippetItemListResponse<*>).itemList?.takeIf { itemList -> itemList.size > 0 && itemList[0] is V2ImageTextSnippetDataType17 } as List<UniversalRvData>?
                if (itemList1 != null) {
                    val watchedStoriesString: String =
                        BasePreferencesManager.getString("watched_stories_catch", "")
                    // When no watched ids are stored, the response order is kept as is and the
                    // list is not mutated.
                    if (watchedStoriesString.isEmpty()) {
                        zStories.clear()
                        zStories.addAll(itemList1)
                    } else {
                        zStories.clear()
                        val swappedLine =
                            LinkedList<V2ImageTextSnippetDataType17>()
                        swapAndUpdateZStoryLine(
                            swappedLine,
                            watchedStoriesString,
                            itemList1
                        )
                        ((snippetData.snippetData as? SnippetItemListResponse<*>)?.itemList as? MutableList<UniversalRvData>)?.removeAll(
                            itemList1
                        )
                        ((snippetData.snippetData as? SnippetItemListResponse<*>)?.itemList as? MutableList<UniversalRvData>)?.addAll(
                            swappedLine
                        )
                        zStories.addAll(swappedLine)
                    }
                }
            }
            if (snippetData.snippetData is InfoRailSnippetDataType6) {
                viewModelScope.launch(kotlinx.coroutines.o0.a_4) {
                    loadInfoRailSnippet(snippetData)
                }
                orderingBottomSnippetFetched = true
            }
        }
        val cartActions: OrderingActions? = kotlin.reflect.q.u_2
        // The cart is refreshed only when no InfoRailSnippetDataType6 result was seen. When one
        // was seen, pending cart requests are cancelled instead.
        if (!orderingBottomSnippetFetched) {
            cartActions?.refreshCart()
        } else {
            cartActions?.cancelCartRequests()
        }
        // A missing resultTabId clears the tabs. When the id is present but tabSnippet is null,
        // the previous value is left as it is.
        if (clickTrackable.tabData?.resultTabId == null) {
            tabsDataLD.value = null
        } else if (clickTrackable.tabData.resultTabId != null && clickTrackable.tabData.tabSnippet != null) {
            tabsDataLD.value = clickTrackable.tabData.tabSnippet?.snippetData as? BaseTabSnippet
        }
        pageTrackingDataProvider = clickTrackable
        // A missing flag is stored as false, so this field is non-null after any response.
        enableAutoComplete = clickTrackable.enableAutoCompleteOnAS ?: false
        footerData.value = clickTrackable.footerData?.snippetData as? FooterSnippetType2Data
        _scrollToTopConfigData.value = clickTrackable.scrollToTopConfig
        // Each blocker is acted on only if PreferencesManager allows it. Its config is then saved,
        // which is meant to record that it was shown.
        blockerItems?.forEach { response ->
            if (PreferencesManager.canShowBlocker(response.blockerConfig)) {
                // Only "click_action" blockers can open the delight flow. Any other type goes
                // straight to OrderingClickActionHandler.
                if ("click_action" == response.blockerConfig?.type) {
                    val blockerData = (response.blockerData as? ActionItemData)
                    val actionData = blockerData?.actionData
                    if (actionData is OpenDelightFlowActionData) {
                        _delightFlowLD.postValue(actionData)
                    }
                    else {
                        dispatchAction(blockerData)
                    }
                } else {
                    OrderingClickActionHandler.dispatchClickAction((response.blockerData as? ActionItemData))
                }
                PreferencesManager.saveBlockerConfig(response.blockerConfig)
            }
        }
    }

    override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        payload: Any?,
        sourceId: String,
        responseData: Any?
    ) {
        interactionHome?.let {
            it.trackEventWithData(resId, payload, sourceId, isBookmarked)
        }
        // The repository's bookmark state is updated regardless of whether interactionHome is set.
        repository.setBookmarkState(resId, isBookmarked)
        val bookmarkResponseData = responseData as? BookmarkResponseData
        bookmarkResponseData?.successActionList?.forEach { ad ->
            if (triggerBookmarkSuccessActionLiveData.hasActiveObservers()) {
                _triggerBookmarkSuccessActionLiveData.postValue(Pair(resId, ad))
            }
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(v2ImageTextSnippetDataType53: V2ImageTextSnippetDataType53?) {
        dispatchAction(v2ImageTextSnippetDataType53?.clickAction)
    }

    fun getFooterDataSnippet(): FooterSnippetType2Data? {
        return footerData.value
    }

    fun updateStorySnippets(snippetsList: List<SnippetResponseData>?) {
        val storyList = ArrayList<StorySnippet>()
        snippetsList?.let {
            for (snippetResponse in snippetsList) {
                val snippetData = snippetResponse.snippetData
                if (snippetData is SnippetItemListResponse<*>) {
                    snippetData.itemList?.let {
                        for (item in it) {
                            if (item is StorySnippet) {
                                storyList.add(item)
                            }
                        }
                    }
                }
            }
        }
        // An empty result leaves the previous story list in place instead of clearing it.
        if (storyList.size > 0) {
            _storySnippets.value = storyList
        }
    }

}
