/*
 * Loads the station page and exposes it as LiveData for the fragment. loadData posts an overlay,
 * then on an IO coroutine turns the deeplink query params into a request map, fetches the response
 * and stores it for currentPageId. It then posts the curated items, header and footer and tracks a
 * success event. Failures other than cancellation are logged and post an overlay whose callback
 * calls loadData again. Work runs inside viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package com.application.zomato.trainOrdering.chooseStationPage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.trainOrdering.HeaderData
import com.application.zomato.trainOrdering.TrainFooterData
import com.application.zomato.trainOrdering.TrainOrderingApiResponse
import com.application.zomato.trainOrdering.TrainOrderingCurator
import com.application.zomato.trainOrdering.TrainOrderingFetcher
import com.application.zomato.trainOrdering.TrainOrderingViewModel
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ChooseStationViewModelImpl(
    private val fetcher: TrainOrderingFetcher,
    private val curator: TrainOrderingCurator,
    private val initModel: ChooseStationFragment.ChooseStationInitModel?
) : ViewModel(), TrainOrderingViewModel, CoroutineScope {

    /**
     * Written from the IO coroutine. It stays null before any fetch and after a fetch that returns
     * null, and currentPageId is null in both cases.
     */
    private var response: TrainOrderingApiResponse? = null

    private val rvItems = MutableLiveData<List<UniversalRvData>?>()
    override val rvItemsLD: LiveData<List<UniversalRvData>?>
        get() = rvItems

    private val nitroOverlay = MutableLiveData<NitroOverlayData?>()
    override val nitroOverlayLD: MutableLiveData<NitroOverlayData?>
        get() = nitroOverlay

    private val singleLiveEvent = SingleLiveEvent<Any>()

    private val headerData = MutableLiveData<HeaderData?>()
    override val headerDataLD: MutableLiveData<HeaderData?>
        get() = headerData

    private val footerData = MutableLiveData<TrainFooterData?>()

    /**
     * Combines viewModelScope's job with the Default dispatcher, so coroutines launched here are
     * cancelled on clear and start off the main thread.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    override val currentPageId: String?
        get() = response?.pageId

    override fun getFooterData(): MutableLiveData<TrainFooterData?> = footerData

    override fun loadData() {
        nitroOverlay.postValue(DineUtils.e())
        launch(CoroutineErrorHandler()) {
            withContext(Dispatchers.IO) {
                // Each deeplink query param is copied into the request map. With no init model or
                // no params, an empty map is sent.
                val map = hashMapOf<String, Any>()
                initModel?.deeplinkQueryParams?.let { params ->
                    params.forEach { (key, value) -> map[key] = value }
                }
                val response = fetcher.fetchJourneyDetails(map)
                this@ChooseStationViewModelImpl.response = response
                // A null response leaves items, header and footer untouched, and no second overlay
                // is posted.
                response?.let {
                    nitroOverlay.postValue(DineUtils.j())
                    val items = curator.curate(it)
                    rvItems.postValue(items)
                    headerData.postValue(it.header)
                    footerData.postValue(it.footerData)

                    UIKitTrackingDispatcher.instance.trackEvent(it, "page_success")
                }
            }
        }
    }

    private inner class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is how the scope stops on clear, so it is not logged and no retry
            // overlay is posted.
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
                nitroOverlay.postValue(DineUtils.d { loadData() })
            }
        }
    }
}
