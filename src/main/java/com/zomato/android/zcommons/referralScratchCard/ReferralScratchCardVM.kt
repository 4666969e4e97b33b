package com.zomato.android.zcommons.referralScratchCard

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import kotlinx.coroutines.launch

/**
 * Loads a rewards page of the given type through the repository. responseLiveData carries the
 * curated rows (LOADING while a request runs), responseData the page itself. Snippet interactions
 * go to the interaction provider.
 */
class ReferralScratchCardVM(
    private val repository: ReferralScratchCardService,
    interactionProvider: IBaseCommonSnippetInteractionProvider,
    private val pageType: ReferralScratchCardActivity.PageType,
    private val curator: ReferralScratchCardCurator
) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider by interactionProvider {

    val responseLiveData = MutableLiveData<Resource<List<UniversalRvData>>?>()

    val responseData = MutableLiveData<ReferralScratchCardDataWrapper?>()

    val blockerData = MutableLiveData<BlockerItemData?>()

    /** True while the last page said more cards follow. */
    var hasMore: Boolean = false
        private set

    /** Why the running load was started: PULL_TO_REFRESH for a first page, LOADING_MORE for the next. */
    var networkRequestType: RequestType? = null

    private var bundle: Bundle? = null

    private var lastParams: Map<String, String>? = null

    private var postbackParams: String? = null

    fun setBundle(arguments: Bundle?) {
        bundle = arguments
    }

    /** Loads the first page; postBody, when given, goes to the server as the postback params. */
    fun hitInitialData(params: Map<String, String>?, postBody: String?) {
        lastParams = params
        networkRequestType = RequestType.PULL_TO_REFRESH
        fetch(postBody)
    }

    /** Loads the next page with the postback params of the last one. */
    fun hitPaginationData() {
        if (hasMore) {
            networkRequestType = RequestType.LOADING_MORE
            fetch(postbackParams)
        }
    }

    private fun fetch(postBody: String?) {
        responseLiveData.value = Resource.loading()
        viewModelScope.launch {
            val params = lastParams
            val resource = when (pageType) {
                ReferralScratchCardActivity.PageType.NU_REWARDS -> repository.fetchCardWithParams(postBody, bundle)
                ReferralScratchCardActivity.PageType.RESTAURANT_REWARDS -> repository.fetchCardWithMap(postBody, params)
                ReferralScratchCardActivity.PageType.ZPL_REWARDS -> repository.fetchCardWithIds(postBody, params?.get("endpoint_type"), params?.get("plan_name"))
                ReferralScratchCardActivity.PageType.ZPAY_REWARDS -> repository.fetchCardByUrl(postBody)
                ReferralScratchCardActivity.PageType.LOYALTY_REWARDS -> repository.fetchCardByName(postBody)
                ReferralScratchCardActivity.PageType.TRIVIA -> repository.fetchCardByKey(postBody)
                ReferralScratchCardActivity.PageType.GENERIC_REWARDS -> repository.fetchCardByTag(postBody)
            }
            val data = resource.data
            if (resource.status == Resource.Status.SUCCESS && data != null) {
                hasMore = data.hasMore == true
                postbackParams = data.postbackParams
                responseData.value = data
                responseLiveData.value = Resource.success(curator.mapSnippets(data.results))
            } else {
                hasMore = false
                responseLiveData.value = Resource.error(resource.message)
            }
        }
    }

    class Factory(
        private val repository: ReferralScratchCardService,
        private val interactionProvider: IBaseCommonSnippetInteractionProvider,
        private val pageType: ReferralScratchCardActivity.PageType,
        private val curator: ReferralScratchCardCurator
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReferralScratchCardVM(repository, interactionProvider, pageType, curator) as T
    }
}
