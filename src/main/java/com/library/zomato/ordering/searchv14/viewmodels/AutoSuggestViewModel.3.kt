package com.library.zomato.ordering.searchv14.viewmodels

import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.AutoSuggestCachedResponse
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlinx.coroutines.launch

class AutoSuggestViewModel(
    private val autoSuggestRepo: SearchDataSource,
    private val interaction: SearchActionListener? = null,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val recentSearchesDB: RecentSearchesDB,
) : BaseSearchFilterViewModel(),
    AutoSuggestActionListener,
    BaseSnippetInteractionProvider by snippetInteractionProvider, ResourceCallback<AutoSuggestAPIResponse>,
    SearchFilterTrackingProvider {
    private var customQueryParamsMap: HashMap<String, String>? = null
    private var blankStatePills: HorizontalListContainer? = null

    private var cacheFilteredResponsesMap: Map<String, AutoSuggestCachedResponse> = HashMap()

    private val _catalogDataProvider = MutableLiveData<Resource<List<UniversalRvData>>?>()

    private val _recentSearchDataProvider = MutableLiveData<List<UniversalRvData>?>()

    private val _mBlankStateDataProvider = MediatorLiveData<Resource<List<UniversalRvData>>?>()
    val blankStateDataProvider: MediatorLiveData<Resource<List<UniversalRvData>>?>
        get() = _mBlankStateDataProvider

    private var autoCorrectPostBodyParamsMap: HashMap<String, String>? = null
    private val _autoCompleteTextLiveData = MutableLiveData<SearchAutoCompleteData?>()

    private val _autoSuggestDataProvider = MutableLiveData<Resource<List<UniversalRvData>>?>()

    val catalogDataProvider: MutableLiveData<Resource<List<UniversalRvData>>?>
        get() = _catalogDataProvider

    private val _pillsDataProvider = MutableLiveData<HorizontalListContainer?>()
    val pillsDataProvider: MutableLiveData<HorizontalListContainer?>
        get() = _pillsDataProvider

    private val _preFetchConfigLiveData = MutableLiveData<ResultPreFetchConfig?>()

    val preFetchConfigLiveData: LiveData<ResultPreFetchConfig?>
        get() = _preFetchConfigLiveData

    /**
     * Recent searches are read per city and user; a negative city id means no usable location, so
     * nothing is loaded or posted.
     */
    fun getRecentSearches() {
        val cityId = LocationHelper.getCityId()
        if (cityId >= 0) {
            // A missing "uid" preference falls back to 0, so searches are then fetched under user
            // id 0.
            val uid = BasePreferencesManager.getInt(
                "uid", 0
            )
            // Runs in viewModelScope, so the database read is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch {
                val recentSearchList =
                    recentSearchesDB.getRecentSearchDao().fetchRecentSearches(cityId, uid)
                // An empty result leaves the previously posted recent searches untouched rather
                // than clearing them.
                if (recentSearchList.isNotEmpty()) {
                    val list = ArrayList<AutoSuggestData.RecommendedSearchDataItem?>()
                    recentSearchList.forEach { recentSearchDO ->
                        val text = recentSearchDO.text
                        val iconUrl = recentSearchDO.iconUrl
                        val iconData = IconData(iconUrl)
                        val textData = TextData(text, null, null, iconData)
                        val trackingData =
                            TrackingData(
                                recentSearchDO.trackingName,
                                recentSearchDO.trackingLabel
                            )

                        list.add(
                            AutoSuggestData.RecommendedSearchDataItem(
                                AutoSuggestData.RecentSearchData(
                                    textData,
                                    arrayListOf(trackingData)
                                ),
                                ActionItemData(
                                    null,
                                    recentSearchDO.actionUrl
                                )
                            )
                        )
                    }
                    val providerData = ArrayList<UniversalRvData>()
                    providerData.add(
                        RecommendedSearchViewRenderer.Data(
                            AutoSuggestData.RecommendedSearchData(list)
                        )
                    )
                    // The list is posted only when compareRecentSearchDataItems accepts it;
                    // otherwise observers keep their current value.
                    if (compareRecentSearchDataItems(list)) {
                        _recentSearchDataProvider.value = providerData
                    }
                }
            }
        }
    }

    val removeItemFromAutoSuggestAdapter: MutableLiveData<Event2<ItemSeparatorInfo?>?> =
        MutableLiveData()

    /**
     * Selecting a pill applies it and un-applies whichever pill was applied before; both positions
     * are sent to selectTab.
     */
    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        val indicesList = mutableListOf<Int>()
        pillsDataProvider.value?.horizontalListItems?.let { it ->
            it.forEachIndexed { index, universalRvData ->
                if (universalRvData is PillRenderer.PillData) {
                    val filterItem = universalRvData.getData() as? FilterObject.FilterItem
                    // Pills with an empty or null key take part in neither branch below.
                    val key = filterItem?.key?.takeIf { incomingKey ->
                        incomingKey.isNotEmpty()
                    }

                    key?.let { itKey ->
                        when {
                            // Keys match ignoring case, so "Veg" and "veg" refer to the same
                            // filter.
                            itKey.equals(data.key, true) -> {
                                indicesList.add(index)
                                filterItem?.isApplied = true
                                addFilterKey(itKey)
                            }
                            filterItem?.isApplied == true -> {
                                filterItem.isApplied = false
                                indicesList.add(index)
                                removeFilterKey(itKey)
                            }
                        }
                    }
                }
            }
        }
        indicesList.forEach {
            interaction?.selectTab(it)
        }

        // Only the first applied filter is used for the cache lookup. If no filter is applied,
        // nothing is cached for it, or the cached entry has null entities, the screen is dismissed
        // instead.
        getCurrentlyAppliedFilters()?.firstOrNull()?.let { itFilterKey ->
            cacheFilteredResponsesMap[itFilterKey]?.let { itCachedResponse ->
                if (itCachedResponse.entities != null) {
                    applyCachedResponse(itCachedResponse)
                } else {
                    interaction?.dismiss()
                }
            } ?: interaction?.dismiss()
        } ?: interaction?.dismiss()
    }
    /**
     * Returns the cached blank state only when it belongs to the requested tab. Both ids empty or
     * null counts as a match, and non-empty ids compare ignoring case; any other pairing yields
     * null.
     */
    fun getCachedResultForgivenTab(tabId: String?): SearchBlankStateAPIResponse? {
        val cachedBlankState = autoSuggestRepo.getCachedBlankState()
        return if (tabId.isNullOrEmpty() && cachedBlankState?.tabData?.resultTabId.isNullOrEmpty()) {
            cachedBlankState
        } else if (!tabId.isNullOrEmpty() &&
            (cachedBlankState?.tabData?.resultTabId
                ?.equals(
                    tabId,
                    true
                ) == true)
        ) {
            return cachedBlankState
        } else {
            null
        }
    }
    val tabsDataLD: SingleLiveEvent<BaseTabSnippet?> =
        SingleLiveEvent()

    val updateShimmerStatusLD = MutableLiveData<Boolean?>()

    val searchTabDataLD = SingleLiveEvent<SearchTabData?>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var catalogRequestType: RequestType
        private set

    var searchQuery = ""
        private set

    var triggerSource: AutoSuggestionPageSource? = null
        private set

    var shouldFooterStick: Boolean = false
        private set

    private var catalogHasMore: Boolean = false

    /**
     * Returns null until tab data has been posted. The tab is then found by exact id,
     * case-sensitive, unlike the case-insensitive match in getCachedResultForgivenTab.
     */
    fun getTrackingDataForSelectedTab(tabId: String?): ClickTrackable? {
        if (tabsDataLD.value == null || tabId == null) {
            return null
        }
        return tabsDataLD.value?.items?.firstOrNull { it.id == tabId }
    }

    fun hasMoreInCatalog(): Boolean = catalogHasMore

    override fun onCleared() {
        super.onCleared()
        // Forwarded so the delegated provider can release what it holds once this ViewModel is
        // gone.
        snippetInteractionProvider.onProviderCleared()
    }

    /**
     * A failed request stops the shimmer, drops any autocomplete text, and publishes an error for
     * the suggestion list.
     */
    override fun onFailure(throwable: Throwable?) {
        updateShimmerStatusLD.value = false
        _autoCompleteTextLiveData.value = null
        _autoSuggestDataProvider.value = Resource.error()
    }

    override fun onFilterDialogClearAllClicked(list: List<FilterObject.FilterItem>?) {
        clearAllFilters(list)
    }

    override fun onPillAttachToWindow(data: FilterObject.FilterItem) {
        // Fires an impression for each pill that becomes visible; pills that are not
        // ClickTrackable pass null.
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data as? ClickTrackable,
            "impression",
            null,
            null,
            null
        )
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        videoData: VideoSnippetDataType7?,
        exoPlayer: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(
            bgImage, view, videoData, exoPlayer, mediaSource, playbackState
        )
    }
    override fun openFilterDialog(filterSheetTitle: String?) {
        super.openFilterDialog(filterSheetTitle)
    }

    fun processCustomActionParams(actionItemData: ActionItemData?) {
        val hashMap: HashMap<String, String>? =
            HomeListPrefetchHelper.getCustomQueryParams(actionItemData?.actionData as? OpenTabActionData)
        // Kept in a field as well as forwarded, so later requests can reuse the same parameters.
        customQueryParamsMap = hashMap
        setCustomQueryParams(customQueryParamsMap)
    }

    // Removes the given title together with the snippets that belong to its section
    fun removeItemFromBlankState(titleData: TitleRvData) {
        // Edits the posted list in place through the ArrayList cast, then reposts it so observers
        // see the change.
        blankStateDataProvider.value?.data?.let { itData ->
            val firstIndex = itData.indexOfFirst {
                val data = (it as? TitleRvData)
                val titleText = data?.titleData?.text
                titleText != null && titleText == titleData.titleData?.text
            }
            // The section ends at the last snippet whose identification id equals the title's id.
            val lastIndex = itData.indexOfLast {
                val id = (it as? BaseSnippetData)?.identificationData?.id
                id != null && id == titleData.id
            }
            val list = itData as ArrayList<UniversalRvData>
            if (firstIndex != -1 && lastIndex != -1) {
                // The removal is inclusive at both ends. With firstIndex 2 and lastIndex 5, one
                // removal plus three loop removals at index 2 drop the items at 2, 3, 4 and 5.
                // Removing at the same index works because each removal shifts the rest left.
                if (lastIndex > firstIndex) {
                    list.removeAt(firstIndex)
                    for (i in firstIndex until lastIndex) {
                        list.removeAt(firstIndex)
                    }
                } else {
                    list.removeAt(lastIndex)
                    for (i in lastIndex until firstIndex) {
                        list.removeAt(lastIndex)
                    }
                }
            } else if (firstIndex != -1) {
                list.removeAt(firstIndex)
                list.removeAt(firstIndex)
            }
            // Reposting the same list instance as a new success Resource triggers observers even
            // though the list object is unchanged.
            blankStateDataProvider.value = Resource.success(list)
        }
    }

    fun resetSearchQuery() {
        // Restores the pills saved for the blank state, which may be null, so the pill row matches
        // an empty query.
        _pillsDataProvider.value = blankStatePills
        searchQuery = ""
    }

    fun setAutoCorrectPostBodyMapValue(map: HashMap<String, String>?) {
        autoCorrectPostBodyParamsMap = map
    }
}
