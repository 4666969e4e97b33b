/*
 * Holds the state behind the search tabs page and fills its blank-state content. loadBlankState
 * reads the right icons in autoSuggestState to pick a source: a blank-state API given in the
 * icon's action, default items inlined in that action, a plain network fetch through
 * autoSuggestRepo, or nothing at all. Network replies come back through BlankStateApiCallback into
 * handleBlankStateResponse, which spreads the data over LiveData and single-shot events for
 * results, aerobar visibility, tab data, the tab snippet and prefetch config. autoSuggestState
 * must be set before loadBlankState for the page data to count. Autocomplete results arrive
 * separately through autoCompleteCallback.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel.AUTO_SUGGESTION_BLANK_STATE_TYPE
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.genericlisting.utils.ListingCurator
import com.zomato.android.zcommons.search.data.APIData
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoCompleteAPIResponse
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.BaseAPIData
import com.zomato.android.zcommons.search.data.FlagPair
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.data.Version
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import kotlin.reflect.KClass

class SearchTabsState(
    val autoSuggestRepo: SearchDataSource,
    val curator: ListingCurator<List<AutoSuggestData.TypeData>>,
    val searchFilterCurator: SearchActionListener? = null
) : BaseSearchFilterViewModel() {
    /**
     * Page data whose right icons decide how loadBlankState gets its content; while it is null,
     * loadBlankState goes straight to the DEFAULT fetch.
     */
    var autoSuggestState: AutoSuggestionStateProviderData? = null
    /**
     * Set to loading before a fetch, to success by handleBlankStateResponse or by the prefetched
     * snippets, and to error by BlankStateApiCallback on failure.
     */
    val blankStateResult = MutableLiveData<Resource<List<UniversalRvData>>>()
    val aerobarEvent = SingleLiveEvent<FlagPair>()
    val prefetchConfig = MutableLiveData<ResultPreFetchConfig>()
    /** Whether a search is active on the tabs page; the fragment mirrors it into isSearchActive. */
    val searchActiveLD = MutableLiveData<Boolean>()
    /**
     * Same object as prefetchConfig, not a copy, so both names observe the same value.
     */
    val prefetchConfigLiveData = prefetchConfig

    /**
     * The listener reads autoCompleteData only when called, so it can be declared before that
     * property; a failure clears the last result to null.
     */
    val autoCompleteCallback: AutoCompleteViewModel.AutoCompleteListener = object : AutoCompleteViewModel.AutoCompleteListener {
        override fun onSuccess(response: AutoCompleteAPIResponse) {
            val result = response.searchAutoCompleteData
            autoCompleteData.value = result
        }

        override fun onFailure(error: Throwable?) {
            autoCompleteData.value = null
        }
    }
    val autoCompleteData = MutableLiveData<SearchAutoCompleteData>()
    val searchIdKey = "search_id"
    val isMapKey = "is_map"
    val tabSnippetEvent = SingleLiveEvent<BaseTabSnippet?>()
    val searchTabData = SingleLiveEvent<SearchTabData?>()
    /**
     * Fired with no payload when no fetch is made: after prefetched snippets are handled, or when
     * the icon's action gives neither an API url nor default items.
     */
    val blankStateEvent = SingleLiveEvent<Void?>()

    // Only returns the API data when it has a non-empty url.
    fun findSearchApiData(type:String) : BaseAPIData? {
        // Finds the right icon carrying OpenSearchClickActionData and takes the first search API
        // whose apiType equals type; for example, "blank_state_api" yields that entry's data.
        val apiData = findRightIconOfType(OpenSearchClickActionData::class)?.clickAction?.actionData?.let{
            (it as? OpenSearchClickActionData)?.searchApis?.let{
                (it.firstOrNull { (it as APIData).apiType == type } as APIData?)?.data
            }
        } as? BaseAPIData
        return apiData?.takeIf { !it.url.isNullOrEmpty() }
    }

    // Returns the right icon whose click action data is of the given class.
    fun findRightIconOfType(klass:KClass<*>) : NavigationIconData? {
        // Compares the exact runtime class of the action data, so a subclass of klass does not
        // match.
        val index = autoSuggestState?.rightIcons?.indexOfFirst {
            it.clickAction?.actionData?.let { it::class == klass } == true
        } ?: Int.MIN_VALUE
        // Int.MIN_VALUE marks missing state or icons and -1 marks no match, and both give null.
        // With three icons where the second matches, index is 1 and that icon is returned.
        return if(index == Int.MIN_VALUE || index == -1 || index >= (autoSuggestState?.rightIcons?.size ?: Int.MIN_VALUE)) null else autoSuggestState?.rightIcons?.get(index)
    }

    fun handleBlankStateResponse(response: SearchBlankStateAPIResponse) {
        // The first flag is true unless shouldHideAerobar is exactly true, so a null field keeps
        // the aerobar shown.
        aerobarEvent.postValue(FlagPair(response.shouldHideAerobar != true, true, true))
        // With no results the list is left as it was, which after loadBlankState is still the
        // loading state.
        response.results?.let {
            val data = curator.transform(it, ASAditionalInfo(Version.LITE, null, null))
            blankStateResult.value = Resource.success(data)
        }
        val tabData = response.tabData
        // Posted, so observers get it on a later main-thread pass, after the values this method
        // sets directly.
        searchTabData.postValue(tabData)
        if (tabData == null) {
            // A null tabData clears the tab snippet; when tabData exists but lacks resultTabId or
            // tabSnippet, the event is left unchanged.
            tabSnippetEvent.value = null
        } else {
            if (tabData.resultTabId != null && tabData.tabSnippet != null) {
                // Type 5 snippets get one fixed spacing, color and size_40 icon config, applied to
                // the snippet itself and to each item, replacing any config from the response.
                if (tabData.tabSnippet?.snippetData is TabSnippetType5Data) {

                    val size_40 = ResourceUtils.h(R.dimen.size_40)
                    val atomSpacingFemto = ResourceUtils.h(R.dimen.sushi_spacing_femto)
                    val atomSpacingMicro = ResourceUtils.h(R.dimen.sushi_spacing_micro)
                    val atomSpacingFemtoBottom = ResourceUtils.h(R.dimen.sushi_spacing_femto)

                    (tabData.tabSnippet?.snippetData as? TabSnippetType5Data)?.subTabConfig =
                        TabConfig(topSpacing = atomSpacingFemto,
                            bottomSpacing = atomSpacingFemtoBottom,
                            innerSpacing = atomSpacingMicro,
                            selectedColor = R.color.sushi_red_500,
                            unselectedColor = R.color.sushi_grey_500,
                            iconSize = size_40
                        )

                    (tabData.tabSnippet?.snippetData as? TabSnippetType5Data)?.items?.forEach{
                        it?.subTabConfig =
                            TabConfig(topSpacing = atomSpacingFemto,
                                bottomSpacing = atomSpacingFemtoBottom,
                                innerSpacing = atomSpacingMicro,
                                selectedColor = R.color.sushi_red_500,
                                unselectedColor = R.color.sushi_grey_500,
                                iconSize = size_40
                            )
                    }
                }
                tabSnippetEvent.value = tabData.tabSnippet?.snippetData as? BaseTabSnippet
            }
        }
        // Always assigned, so a response without prefetchConfig resets it to null.
        prefetchConfig.value = response.prefetchConfig
    }

    fun loadBlankState() {
        // Order matters: a non-empty blank_state_api url beats default items, default items (even
        // an empty list) beat a missing action, and an action with neither gives NO_ACTION.
        val finalBlankStateTypeFromPageData = autoSuggestState?.let {
            if (findSearchApiData("blank_state_api")?.url.isNullOrEmpty().not()) {
                AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API
            } else if (findRightIconOfType(OpenSearchClickActionData::class)?.clickAction?.actionData.let{
                    (it as? OpenSearchClickActionData)?.defaultItems
                } != null) {
                AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS
            } else if (findRightIconOfType(OpenSearchClickActionData::class)?.clickAction?.actionData.let{
                    (it as? OpenSearchClickActionData)
                } == null) {
                AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT
            } else {
                AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION
            }
        } ?: AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT
        when(finalBlankStateTypeFromPageData) {
            AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION -> {
                blankStateEvent.postValue(null)
            }
            AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS -> {
                (findRightIconOfType(OpenSearchClickActionData::class)?.clickAction?.actionData.let{
                    ((it as? OpenSearchClickActionData))?.defaultItems
                })?.takeIf { it.isNotEmpty() }?.let {
                    val data = SearchResultCurator.curateSnippets(it)
                    blankStateResult.value = Resource.success(data)
                }
                // Posted even when the default items list is empty and no result was set.
                blankStateEvent.postValue(null)
            }
            AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT,
            AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API -> {
                // In the DEFAULT case this is null whenever no blank_state_api url exists, and it
                // is passed on as is.
                val searchApi = findSearchApiData("blank_state_api")
                blankStateResult.value = Resource.loading()
                // Starts from the base post body and adds search_id and is_map from
                // searchFilterCurator, which are null when it is absent; the reply returns through
                // BlankStateApiCallback into handleBlankStateResponse.
                autoSuggestRepo.fetchBlankState(getPostBodyMap().apply {
                    put(searchIdKey, searchFilterCurator?.getKeywordText())
                    put(isMapKey, searchFilterCurator?.isSearchEnabled())
                }, BlankStateApiCallback(this), searchApi)
            }
            else -> {}
        }
    }

    /**
     * Builds SearchTabsState whenever the requested class is assignable from it; any other class
     * throws IllegalArgumentException.
     */
    class AutoSuggestViewModelFactory(val autoSuggestRepo: SearchDataSource,
                                      val curator: ListingCurator<List<AutoSuggestData.TypeData>>,
                                      val searchFilterCurator: SearchActionListener? = null
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T  : ViewModel> create(modelClass: Class<T>): T {
            if(modelClass.isAssignableFrom(SearchTabsState::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchTabsState(autoSuggestRepo, curator, searchFilterCurator) as T
            }
            throw IllegalArgumentException("Unknown class name")
        }
    }
}
