/*
 * Runs a feed page request in viewModelScope on an injected dispatcher and turns the Resource it
 * returns into LiveData updates for the list, a page-open action and a has-more flag.
 * loadFirstPage, loadMore and refreshFeed each set requestType and then call makeApiCall.
 * makeApiCall checks requestType once the response arrives, to handle curated feeds, page-open
 * actions and empty pages. Paging state taken from successful responses is passed with the results
 * to FeedCurator to build the list items.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.Status
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

open class BaseApiViewModel(
    private val feedDataCurator: FeedCurator,
    private val networkCoroutineContext: CoroutineDispatcher
) :
    ViewModel() {
    /**
     * Offset for the next request, taken from the start field of the last response with status
     * "0"; refreshFeed resets it to 0.
     */
    protected var nextPage = 0
    /**
     * Keeps its old value when a response has no hasMore, and is set to false when a load-more
     * page comes back empty.
     */
    var hasNextPage = false
    /**
     * Set only by a first-page response that reports a curated feed, then passed to buildSnippets
     * on later pages; refreshFeed does not clear it.
     */
    protected var hasCuratedFeed = false
    protected val hasMoreLiveData = MutableLiveData<Boolean>()
    val hasMoreLD: MutableLiveData<Boolean> = hasMoreLiveData
    protected val actionLiveData = MutableLiveData<ActionItemData>()
    val actionLD: MutableLiveData<ActionItemData> = actionLiveData
    private val data: MutableList<UniversalRvData> = ArrayList()
    protected val feedLiveData = MutableLiveData<Resource<List<UniversalRvData>>>()
    val feedLD: MutableLiveData<Resource<List<UniversalRvData>>> = feedLiveData
    /**
     * Checked inside makeApiCall after the request returns, so it holds whichever entry method ran
     * last, not necessarily the one that started this request.
     */
    var requestType: RequestType = RequestType.NORMAL
        set
    open fun getEmptyDataErrorMessage(): String? {
        return ResourceUtils.getString(R.string.nothing_here_yet)
    }
    fun loadMore(request: suspend () -> Resource<FeedAPIResponse>) {
        requestType = RequestType.LOAD_MORE
        makeApiCall(request)
    }

    /**
     * Posts loading first, then one outcome: success with the built list, the empty-data error, an
     * error with no message, or the Resource's own error message. postValue is used because the
     * coroutine runs on the injected dispatcher.
     */
    fun makeApiCall(request: suspend () -> Resource<FeedAPIResponse>) {
        viewModelScope.launch(networkCoroutineContext) {
            feedLiveData.postValue(Resource.loading())
            val resource: Resource<FeedAPIResponse> = request()
            when (resource.status) {
                Status.LOADING -> {
                    feedLiveData.postValue(Resource.loading())
                }
                Status.SUCCESS -> {
                    if (requestType == RequestType.NORMAL && resource.data?.hasCuratedFeed() == true) {
                        hasCuratedFeed = true
                        hasMoreLiveData.postValue(true)
                    }
                    if (requestType == RequestType.NORMAL) {
                        resource.data?.pageOpenAction?.let { actionItemData ->
                            actionLiveData.postValue(actionItemData)
                        }
                    }
                    // "2" posts the empty-data error, "0" carries a page of snippets
                    val statusCode: String? = resource.data?.status
                    if (statusCode == "2") {
                        feedLiveData.postValue(Resource.error(getEmptyDataErrorMessage()))
                    } else if (statusCode == "0") {
                        // Example: if hasNextPage was true and the response has no hasMore, it
                        // stays true; hasMore false makes it false.
                        hasNextPage = resource.data?.hasMore ?: hasNextPage
                        nextPage = resource.data?.start ?: nextPage
                        val list: MutableList<UniversalRvData> = feedDataCurator.buildSnippets(
                            resource.data?.results, hasNextPage, hasCuratedFeed
                        ) as MutableList<UniversalRvData>
                        if (!list.isEmpty()) {
                            feedLiveData.postValue(Resource.success(list))
                        } else {
                            // An empty page while paging ends paging with an empty success, while
                            // an empty first page or refresh shows the empty-data error.
                            if (requestType == RequestType.LOAD_MORE) {
                                hasNextPage = false
                                feedLiveData.postValue(Resource.success(list))
                            } else {
                                feedLiveData.postValue(Resource.error(getEmptyDataErrorMessage()))
                            }
                        }
                    } else {
                        // Any other status, including a missing one, lands here.
                        feedLiveData.postValue(Resource.error())
                    }
                }
                Status.ERROR -> {
                    feedLiveData.postValue(Resource.error(resource.message))
                }
            }
        }
    }

    fun loadFirstPage(request: suspend () -> Resource<FeedAPIResponse>) {
        requestType = RequestType.NORMAL
        makeApiCall(request)
    }

    fun refreshFeed(request: suspend () -> Resource<FeedAPIResponse>) {
        requestType = RequestType.PULL_TO_REFRESH
        // Reset before the request runs, so a lambda that reads nextPage when it runs, like
        // FeedListViewModel's, fetches from offset 0.
        nextPage = 0
        hasNextPage = false
        makeApiCall(request)
    }

    companion object
}
