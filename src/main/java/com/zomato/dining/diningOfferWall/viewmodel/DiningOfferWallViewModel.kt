/*
 * Loads the dining offer wall page from the repo and spreads the response across LiveData streams
 * that the screen observes. fetchDiningOfferWallPage cancels any fetch still running and calls the
 * repo on the IO dispatcher. On success it posts the overlay hide, the loading state, the page
 * config, the header, the promo flag, the search bar and the built list items. A missing body or
 * an error posts an error overlay whose retry runs the fetch again with the same map.
 * postBackParams carries over between calls: each successful response replaces it, and the next
 * request passes it to the repo.
 */
package com.zomato.dining.diningOfferWall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.dining.diningOfferWall.data.DiningOfferWallHeaderData
import com.zomato.dining.diningOfferWall.data.PageUIConfig
import com.zomato.dining.diningOfferWall.repo.DiningOfferWallRepo
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class DiningOfferWallViewModel(val repo: DiningOfferWallRepo) : ViewModel(), CoroutineScope {

    companion object

    /**
     * Null until the first successful response. After that it holds the last response's value and
     * is passed to the repo on every fetch.
     */
    var postBackParams: String? = null

    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()

    val headerLiveData = MutableLiveData<DiningOfferWallHeaderData?>()

    val pageConfigLiveData = MutableLiveData<PageUIConfig?>()

    val searchBarLiveData = MutableLiveData<Pair<String?, ButtonData?>>()

    val bannerLiveData = MutableLiveData<UniversalRvData?>()

    /**
     * A rendezvous channel, so each send suspends until a receiver takes the value. It is closed
     * in onCleared.
     */
    val actionChannel = Channel<Any>(Channel.RENDEZVOUS)

    val shouldFetchPromoLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = SingleLiveEvent<Boolean>()

    val overlayLiveData = SingleLiveEvent<NitroOverlayData>()

    /**
     * Built on viewModelScope's job, so launched work is cancelled when the ViewModel is cleared.
     * The base dispatcher is Default, and the fetch replaces it with IO.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * Keyed by the CoroutineExceptionHandler companion key, so adding it to a context replaces any
     * handler already there.
     */
    val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    var fetchJob: Job? = null

    fun fetchDiningOfferWallPage(map: Map<Any, Any?>) {
        // Keeps at most one fetch active: a retry or refresh cancels the earlier request before
        // starting its own.
        fetchJob?.takeIf { it.isActive }?.cancel()
        // Runs off the main thread, which is why every update below uses postValue.
        fetchJob = launch(exceptionHandler + Dispatchers.IO) {
            repo.fetchDiningOfferWallPage(postBackParams, map).let { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS status with a null body is handled like an error, in the run
                        // block below.
                        resource.data?.let { response ->
                            overlayLiveData.postValue(NitroOverlayHelper.hideOverlay())
                            loadingLiveData.postValue(false)
                            // Stored so that the next fetch sends this response's value.
                            postBackParams = response.postBackParams
                            pageConfigLiveData.postValue(response.pageConfig)
                            headerLiveData.postValue(response.headerData)
                            shouldFetchPromoLiveData.postValue(response.shouldFetchPromoDetails)
                            searchBarLiveData.postValue(Pair(response.promoSearchBar?.placeholder, response.promoSearchBar?.rightButton))
                            val items = CommonsRvBuilder.buildItems(items = response.items)
                            itemsLiveData.postValue(items)
                            // Tracking is skipped when there is no config provider or no tracking
                            // provider.
                            val trackingProvider = AtomicLibGlobals.configProvider?.trackingProvider
                            if (trackingProvider != null) {
                                trackingProvider.trackEvent(response, "page_success")
                            }
                        } ?: run {
                            // The retry shows loading and fetches with the original map.
                            // postBackParams is whatever the last successful response left.
                            overlayLiveData.postValue(NitroOverlayHelper.errorOverlay {
                                loadingLiveData.postValue(true)
                                fetchDiningOfferWallPage(map)
                            })
                            loadingLiveData.postValue(false)
                        }
                    }
                    // LOADING only turns loading on; no other stream is updated.
                    Resource.Status.LOADING -> {
                        loadingLiveData.postValue(true)
                    }
                    Resource.Status.ERROR -> {
                        overlayLiveData.postValue(NitroOverlayHelper.errorOverlay {
                            loadingLiveData.postValue(true)
                            fetchDiningOfferWallPage(map)
                        })
                        loadingLiveData.postValue(false)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Any later send on the closed channel throws. The fetch job is also cancelled here
        // directly.
        actionChannel.close()
        fetchJob?.cancel()
        super.onCleared()
    }

    class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is the normal result of a fetch being replaced or cleared, so only
            // other failures are logged.
            if (exception !is CancellationException) {
                AtomicLibGlobals.logThrowable(exception)
            }
        }
    }

    class Factory(val repo: DiningOfferWallRepo) : ViewModelProvider.Factory {
        /**
         * Returns a DiningOfferWallViewModel with the given repo whatever class is requested. The
         * unchecked cast therefore expects callers to ask for this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) = DiningOfferWallViewModel(repo) as T
    }
}
