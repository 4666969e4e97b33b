/*
 * Loads the money landing page and publishes its state to the screen through LiveData.
 * setOverlayVisible starts a load on the IO dispatcher, cancels any earlier load, and retries once
 * with a renewed payments token on HTTP 403. When the status is "success", it publishes the header
 * snippet, navigation header and curated list on the main thread. A null body, another status, or
 * an exception caught by CoroutineErrorHandler switches the shared overlayData to a no-content
 * state instead.
 */
package com.application.zomato.zomatoMoney

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.tabbed.home.NcvRefreshClickListener
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import java.util.concurrent.CancellationException

class ZomatoMoneyLandingVMImpl(
    val fetcher: ZomatoMoneyLandingFetcher,
    val deviceUuid: String? = null,
    val source: String? = null
) : LandingPageView, ViewModel() {

    private val rvItemsLiveData = MutableLiveData<List<UniversalRvData>>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private val actionEvent = SingleLiveEvent<Any>()
    private val navigationHeaderLiveData = MutableLiveData<NavigationHeaderData?>()
    private val headerSnippetLiveData = MutableLiveData<SnippetResponseData?>()
    /**
     * A single overlay object is mutated and re-posted for every state change, so observers
     * receive the same instance each time.
     */
    private val overlayData = com.zomato.android.zcommons.overlay.NitroOverlayData().apply {
        overlayType = 2
        sizeType = 5
        progressBarType = 1
        ncvRefreshClickListener =
            NcvRefreshClickListener(this@ZomatoMoneyLandingVMImpl, 2)
    }

    override val rvItemsLD: LiveData<List<UniversalRvData>> = rvItemsLiveData
    override val overlayLD: LiveData<NitroOverlayData> = overlayLiveData
    override val rvItemsMutableLD: MutableLiveData<NavigationHeaderData?> = navigationHeaderLiveData
    override val overlayMutableLD: MutableLiveData<SnippetResponseData?> = headerSnippetLiveData

    private var job: Job? = null

    private val exceptionHandler = CoroutineErrorHandler(this)

    /**
     * With flag false, the overlay is set to type 2 and posted before loading; with true, the
     * current overlay is left alone. In both cases a new load starts.
     */
    override fun setOverlayVisible(flag: Boolean) {
        if (!flag) {
            overlayData.overlayType = 2
            overlayLiveData.postValue(overlayData)
        }
        // Cancelling the earlier load keeps a slower, stale response from overwriting newer data.
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            var response = fetcher.fetchLandingPage(buildHeaders(), mapOf("source" to source))
            // On 403, renew the payments token and retry once
            if (response.code() == 403) {
                PaymentTokenHelper.fetchToken()
                // buildHeaders is called again so that the retry reads the renewed cachedToken
                // rather than the rejected one.
                response = fetcher.fetchLandingPage(buildHeaders(), mapOf("source" to source))
            }

            // body() is null for non-2xx responses, so such responses fail the status check below.
            val responseData: ZomatoMoneyLandingPageData? = response.body()

            // Only the exact string "success" counts; a null body, a missing status or any other
            // value goes to the no-content path.
            if (responseData?.status == "success") {
                // LiveData.value must be set on the main thread, which is why this block switches
                // to Main; the else branch uses postValue instead.
                withContext(Dispatchers.Main + exceptionHandler) {
                    overlayData.overlayType = 0
                    overlayLiveData.value = overlayData
                    headerSnippetLiveData.value = responseData.headerSnippet
                    navigationHeaderLiveData.value = responseData.navigationHeaderData
                    // The extra curation lambda keeps EmptySnippetData items and adds nothing for
                    // any other snippet.
                    rvItemsLiveData.value = SearchResultCurator.curateSnippets(
                        responseData.results,
                        extraSnippetCuration = {
                            val list: ArrayList<UniversalRvData> = ArrayList()
                            val snippetData = it.snippetData
                            if (snippetData is EmptySnippetData) {
                                list.add(snippetData)
                            }
                            list
                        }
                    )

                    // isTracked stops the same response object from being tracked twice.
                    if (responseData.isTracked.not()) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(responseData)
                        responseData.isTracked = true
                    }
                }
            } else {
                showNoContentOverlay()
                overlayLiveData.postValue(overlayData)
            }

        }
    }

    /**
     * Built for each request so that each call reads the current cached token; null values stay in
     * the map.
     */
    private fun buildHeaders() = mapOf(
        "x-pas-token" to PaymentTokenHelper.cachedToken,
        "x-device-uuid" to deviceUuid
    )

    /**
     * Sets the overlay to type 1 and attaches no-content data. That data's type is 1 when a
     * network is connected and 0 otherwise, so having no active network gives 0. The caller posts
     * overlayData afterwards.
     */
    private fun showNoContentOverlay() {
        overlayData.overlayType = 1
        val ncvData = NoContentViewData()
        val cm =
            CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            ncvData.type = 1
        } else {
            ncvData.type = 0
        }
        overlayData.noContentViewData = ncvData
    }

    /**
     * Creates the view model with the given arguments regardless of which modelClass is requested;
     * the cast is unchecked.
     */
    class Factory(
        private val fetcher: ZomatoMoneyLandingFetcher,
        private val deviceUuid: String? = null,
        private val source: String? = null
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ZomatoMoneyLandingVMImpl(fetcher, deviceUuid, source) as T
    }

    companion object {
        const val ZERO = 0
    }

    class CoroutineErrorHandler(
        private val viewModel: ZomatoMoneyLandingVMImpl
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ) {
        /**
         * Tracks each non-cancellation failure through the payments tracker when one is set,
         * wrapping it in an Exception. It then shows the same no-content overlay used for a failed
         * status.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                val paymentsTracker = PaymentsSdk.paymentsTracker
                paymentsTracker?.let {
                    PaymentTrackingUtils.trackException(paymentsTracker, Exception(exception), null)
                }
                viewModel.showNoContentOverlay()
                // Uses postValue because the failing coroutine may be running on an IO thread.
                viewModel.overlayLiveData.postValue(viewModel.overlayData)
            }
        }
    }
}
