/*
 * Loads the train ordering landing page and publishes the results through LiveData for the
 * fragment. loadData shows a loading overlay, fetches on the IO dispatcher with the deeplink query
 * parameters, curates the response into recycler items, switches the overlay to content and posts
 * header and footer data. Failures, including an absent response, go to a coroutine exception
 * handler. The handler logs them and posts an error overlay whose retry calls loadData again.
 */
package com.application.zomato.trainOrdering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainOrderingViewModelImpl(
    private val fetcher: TrainOrderingFetcher,
    private val curator: TrainOrderingCurator,
    private var initModel: TrainOrderingFragment.TrainOrderingInitModel?
) : ViewModel(), CoroutineScope, TrainOrderingViewModel {

    private var apiResponse: TrainOrderingApiResponse? = null
    private val rvItemsLiveData = MutableLiveData<List<UniversalRvData>?>()
    private val nitroOverlayLiveData = MutableLiveData<NitroOverlayData?>()
    private val headerDataLiveData = MutableLiveData<HeaderData?>()
    private val footerDataLiveData = MutableLiveData<TrainFooterData?>()

    override val nitroOverlayLD: MutableLiveData<NitroOverlayData?>
        get() = nitroOverlayLiveData

    override val headerDataLD: MutableLiveData<HeaderData?>
        get() = headerDataLiveData

    override fun getFooterData(): MutableLiveData<TrainFooterData?> =
        footerDataLiveData

    private val rvItemsEvent = SingleLiveEvent<List<UniversalRvData>>()

    override val rvItemsLD: LiveData<List<UniversalRvData>?>
        get() = rvItemsLiveData

    /**
     * Copies each deeplink query parameter into a fresh map, so a missing init model or parameter
     * map sends an empty map rather than null.
     */
    private suspend fun fetchData(): TrainOrderingApiResponse? = fetcher.fetchLandingPage(
        hashMapOf<String, Any>().apply {
            initModel?.deeplinkQueryParams?.let { deeplinkQueryParams ->
                deeplinkQueryParams.forEach { entry ->
                    put(entry.key, entry.value)
                }
            }
        }
    )

    /**
     * Coroutines launched here carry viewModelScope's job, so they are cancelled when the view
     * model is cleared, and they run on the Default dispatcher unless switched.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    override fun loadData() {
        nitroOverlayLiveData.postValue(DineUtils.getLoadingOverlayData())
        launch(CoroutineExceptionHandler { _, throwable -> doOnError(throwable) }) {
            withContext(Dispatchers.IO) {
                apiResponse = fetchData()

                apiResponse?.let { response ->
                    nitroOverlayLiveData.postValue(DineUtils.getContentOverlayData())
                    val currentList = curator.curate(response)
                    rvItemsLiveData.postValue(currentList)
                    UIKitTrackingDispatcher.trackingProvider.trackEvent(response, "page_success")
                }
                // Header and footer are posted even when the response is null, which clears them
                // to null. postValue is required because this block runs on an IO thread.
                headerDataLiveData.postValue(apiResponse?.header)
                footerDataLiveData.postValue(apiResponse?.footerData)

                // A missing response fails here and ends up in the exception handler
                apiResponse!!.results
            }
        }
    }

    override val currentPageId: String? get() {
        return apiResponse?.pageId
    }

    private fun doOnError(throwable: Throwable) {
        // Cancellation, such as when the view model is cleared, is neither logged nor shown as an
        // error overlay.
        if (throwable !is CancellationException) {
            ExceptionLogger.logException(throwable)
            nitroOverlayLiveData.postValue(DineUtils.getErrorOverlayData { loadData() })
        }
    }
}
