package com.zomato.android.zcommons.genericHeaderFragmentComponents

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces.FooterRvDataProvider
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Loads a generic page through the repo and splits its response into the header snippets and the
 * curated list (with the footer snippet, made into a row by HomeListFooterHelperImpl, at its end).
 */
class HomeListGenericHeaderVM(
    private val repo: HomeListGenericRepoImpl,
    val curator: HomeListGenericSnippetCurator
) : ViewModel(), FooterRvDataProvider by HomeListFooterHelperImpl() {

    val rvLiveData = MediatorLiveData<Resource<List<UniversalRvData>>>()
    val headerLiveData = MediatorLiveData<List<UniversalRvData>?>()

    private var lastRequestBody: String? = null

    /** True for a page load (shimmer), false for a pull to refresh (swipe spinner). */
    var shouldShowFullPageLoader = true
        private set

    init {
        val rvObserver = HomeListGenericHeaderVMRvDataObserver(rvLiveData, this)
        val headerObserver = HomeListGenericHeaderVMHeaderDataObserver(headerLiveData)
        rvLiveData.addSource(repo.getLiveData()) { rvObserver.invoke(it) }
        headerLiveData.addSource(repo.getLiveData()) { headerObserver.invoke(it) }
    }

    fun fetchData(requestBody: String?) {
        lastRequestBody = requestBody
        shouldShowFullPageLoader = true
        repo.fetchData(requestBody)
    }

    /** A pull to refresh loads the page again with the last request body. */
    fun onSwipeRefresh() {
        shouldShowFullPageLoader = false
        repo.fetchData(lastRequestBody)
    }

    fun trackPageLoaded(response: HomeListGenericResponse) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            clickTrackable = response,
            eventType = "impression"
        )
    }

    class Factory(
        private val repo: HomeListGenericRepoImpl,
        private val curator: HomeListGenericSnippetCurator
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeListGenericHeaderVM(repo, curator) as T
        }
    }
}
