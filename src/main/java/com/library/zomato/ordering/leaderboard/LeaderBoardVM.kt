package com.library.zomato.ordering.leaderboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardRepository
import com.library.zomato.ordering.leaderboard.viewmodel.LeaderBoardDataLoader
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import retrofit2.Call

/**
 * Leaderboard page view model: loads pages through the repository (results arrive in
 * LeaderBoardDataCallback), keeps the paging state and the curated rows, and hands snippet
 * interactions to the given provider.
 */
class LeaderBoardVM(
    private val repository: LeaderBoardRepository,
    interactionProvider: BaseSnippetInteractionProvider,
) : ViewModel(), BaseSnippetInteractionProvider by interactionProvider, LeaderBoardDataLoader {

    /** INITIAL for a first load or a refresh, LOAD_MORE for a next page. */
    var requestType: RequestType = RequestType.INITIAL

    val _dataLD = MutableLiveData<Resource<LeaderBoardAPIResponse?>>()
    val _hasMoreLD = MutableLiveData<Boolean?>()
    val _loadMorePrefetchCount = MutableLiveData<Int?>()
    val _postBackData = MutableLiveData<String?>()

    val hasMore: Boolean
        get() = _hasMoreLD.value == true

    val loadMorePrefetchCount: Int
        get() = _loadMorePrefetchCount.value ?: 0

    private var url: String = ""
    private var call: Call<LeaderBoardAPIResponse>? = null

    /** The rows of a first load or a refresh; a next page is appended by LeaderBoardObserveHandler. */
    val data = MediatorLiveData<List<UniversalRvData>>().apply {
        addSource(_dataLD) { resource ->
            if (resource.status == Resource.Status.SUCCESS && requestType != RequestType.LOAD_MORE) {
                value = extractRvDataFromResult(resource.data?.data?.results)
            }
        }
    }

    /** The snippets of one page as the list's rows. */
    fun extractRvDataFromResult(results: List<SnippetResponseData>?): List<UniversalRvData> = CurationHelper.curate(results)

    override fun loadLeaderBoardData(url: String, postParams: String?) {
        this.url = url
        if (requestType == RequestType.INITIAL) _dataLD.value = Resource.loading()
        val postBackParams = if (requestType == RequestType.LOAD_MORE) _postBackData.value else postParams
        call?.cancel()
        call = repository.fetchLeaderBoard(url, postBackParams, NetworkUtils.getVersionMap())
        call?.enqueue(LeaderBoardDataCallback(this))
    }

    fun loadMoreLeaderBoardData() {
        requestType = RequestType.LOAD_MORE
        loadLeaderBoardData(url)
    }

    override fun onCleared() {
        super.onCleared()
        call?.cancel()
    }
}
