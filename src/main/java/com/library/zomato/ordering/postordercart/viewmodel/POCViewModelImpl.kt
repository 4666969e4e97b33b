/*
 * Loads the post-order cart and turns user actions into LiveData updates for the screen. A fetch
 * first shows a shimmer overlay, then calls the repository on a background dispatcher. On success
 * it posts the header, curated list items, footer and animation; on failure it posts an error
 * overlay whose retry repeats the fetch. A new fetch cancels the one held in apiJob. Each action
 * becomes a location, alert or API-call event here, or is forwarded through the one-shot action
 * stream with a callback that toasts failure messages.
 */
package com.library.zomato.ordering.postordercart.viewmodel

import com.zomato.ui.atomiclib.data.text.TextData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.postordercart.curator.POCCurator
import com.library.zomato.ordering.postordercart.data.POCFooterData
import com.library.zomato.ordering.postordercart.data.POCHeaderData
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.library.zomato.ordering.postordercart.repository.POCFetchSource
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Request

class POCViewModelImpl(
    val initModel: POCInitModel,
    val repository: POCFetchSource,
    val curator: POCCurator
) : ViewModel(), POCViewModel, CoroutineScope {

    /**
     * Tied to viewModelScope's job, so launched coroutines are cancelled when the ViewModel is
     * cleared; Main is only the default, and the fetch overrides it.
     */
    private val scopeContext = viewModelScope.coroutineContext + Dispatchers.Main

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override val animationLD = MutableLiveData<AnimationData>()
    private val headerLD = MutableLiveData<POCHeaderData>()
    private val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    override val footerLD = MutableLiveData<POCFooterData>()
    private val nitroOverlayLD = MutableLiveData<NitroOverlayData>()
    private val actionItemLD = SingleLiveEvent<Pair<ActionItemData, ActionCallback?>>()
    private val showToastLD = SingleLiveEvent<String>()
    override val changeLocationLD = MutableLiveData<Event2<Boolean>>()
    override val alertLD = MutableLiveData<AlertData>()
    override val apiCallLD = MutableLiveData<ApiCallActionData?>()

    override fun refreshForAddress(newAddressId: String?) {
        fetchCartData(newAddressId)
    }

    /**
     * Safe to call from any thread, since every LiveData write here uses postValue. The retry
     * lambdas pass null, so a retry falls back to the address id in initModel.
     */
    fun fetchCartData(newAddressId: String?)
    {
        // Cancelling the running fetch stops an older response from posting its data after a newer
        // request has started.
        if (apiJob?.isActive == true) {
            apiJob?.cancel()
        }
        val overlayData = NitroOverlayData()
        overlayData.overlayType = 3
        overlayData.sizeType = 1
        overlayData.shimmerLayoutID = R.layout.shimmer_home_order
        overlayData.shimmerPhrasesArray = listOf(
            ResourceUtils.getString(R.string.post_order_cart_loader_message)
        )
        nitroOverlayLD.postValue(overlayData)

        val queryMap = HashMap<String, String>()
        queryMap["tab_id"] = initModel.tabId ?: ""
        // The argument takes precedence over initModel's value; for example,
        // refreshForAddress("12") sends 12 even when initModel also holds a new address id.
        queryMap["new_address_id"] = newAddressId ?: initModel.newAddressId ?: ""
        queryMap["current_address_id"] = initModel.currentAddressId.toString()
        queryMap["postback_params"] = initModel.postBackParams ?: ""
        // Common parameters are added last, so any key they share with the entries above replaces
        // those values.
        queryMap.putAll(NetworkUtils.getCommonQueryParams())
        // Runs on Dispatchers.Default with CoroutineErrorHandler, so an exception from fetchData
        // or curation ends in an error overlay instead of a crash.
        apiJob = launch(Dispatchers.Default + CoroutineErrorHandler(this)) {
            val result = repository.fetchData(queryMap)
            // A null result counts as a failed load and shows the same retryable error overlay as
            // a thrown exception.
            if (result == null) {
                nitroOverlayLD.postValue(DineUtils.getErrorOverlayData { fetchCartData(null) })
            } else {
                nitroOverlayLD.postValue(DineUtils.getHiddenOverlayData())
                headerLD.postValue(result.header)
                rvItemsLD.postValue(curator.curateItems(result.items))
                footerLD.postValue(result.footer)
                animationLD.postValue(result.fullPageAnimationData)
            }
        }
    }

    override fun refreshCart() {
        fetchCartData(null)
    }

    override fun getActionItemDataLD(): LiveData<Pair<ActionItemData, ActionCallback?>> {
        return actionItemLD
    }

    override fun getHeaderLD(): LiveData<POCHeaderData> = headerLD

    override fun getNitroOverlayLD(): LiveData<NitroOverlayData> = nitroOverlayLD

    override fun getRvItemsLD(): LiveData<List<UniversalRvData>> = rvItemsLD

    override fun getShowToastLD(): SingleLiveEvent<String> = showToastLD

    /**
     * The checks run in order and the first match wins. The change_app_location type is tested
     * before actionData, so such an action with an AlertData payload only triggers a location
     * change.
     */
    override fun handleAction(data: ActionItemData?, callback: ActionCallback?) {
        data ?: return
        var isActionHandledLocally = false
        if (data.actionType == "change_app_location") {
            isActionHandledLocally = true
            changeLocationLD.postValue(Event2(true))
        } else if (data.actionData is AlertData) {
            isActionHandledLocally = true
            alertLD.postValue(data.actionData as AlertData)
        } else if (data.actionData is ApiCallActionData) {
            isActionHandledLocally = true
            apiCallLD.postValue(data.actionData as ApiCallActionData)
        }
        // Everything else goes to the screen to dispatch. If the caller gave no callback, a
        // default one is attached; it only posts the failure message as a toast and does nothing
        // on start or success.
        if (!isActionHandledLocally) {
            actionItemLD.postValue(
                data to (callback ?: object : ActionCallback {
                    override fun onFailure(
                        errorResponse: ApiCallActionResponse?,
                        failureRequest: Request?
                    ) {
                        showToastLD.postValue(errorResponse?.message)
                    }

                    override fun onStarted() {
                    }

                    override fun onSuccess(successData: ApiCallActionResponse?) {
                    }
                })
            )
        }
    }

    /**
     * Builds a new config on each call, using the string resource title and the current address id
     * from initModel.
     */
    override fun getLocationSearchConfig(): LocationSearchActivityStarterConfig {
        return LocationSearchActivityStarterConfig(
            searchType = SearchType.INVALID,
            source = LocationSearchSource.ORDER_MENU,
            title = TextData(ResourceUtils.getString(R.string.select_another_address)),
            currentAddressId = initModel.currentAddressId
        )
    }

    /**
     * Only reports the button to tracking as a tap event and starts no action.
     */
    override fun onButtonTapped(data: ButtonData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data,
            "tap",
            null,
            null,
            null
        )
    }

    /**
     * Acts as the exception handler of the fetch coroutine. It logs the exception and posts an
     * error overlay whose retry starts a fresh fetch, using postValue because it runs off the main
     * thread. Cancellation, such as when a new fetch begins, does not reach this handler.
     */
    private class CoroutineErrorHandler(private val viewModel: POCViewModelImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            viewModel.nitroOverlayLD.postValue(DineUtils.getErrorOverlayData { viewModel.fetchCartData(null) })
        }
    }

    // job for internet call
    private var apiJob: Job? = null
}
