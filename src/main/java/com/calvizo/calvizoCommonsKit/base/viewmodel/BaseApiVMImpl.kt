/*
 * Drives a screen's loading, error, empty and content states around one paged fetcher call.
 * fetchInitialData shows a loading overlay, fetches on the IO dispatcher and passes the result to
 * handleResponseBase, which gives non-null data to the subclass's handleResult and then lets
 * onPostHandleResult settle the overlay or swipe-refresh flag on the main thread. fetchRefreshData
 * follows the same path tagged REFRESH and only touches the swipe-refresh flag.
 */
package com.calvizo.calvizoCommonsKit.base.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.base.views.loadingErrorOverlay.LoadingErrorOverlaySizeType
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseApiVMImpl<T> constructor(
    private val baseApiPageFetcher: PagedApiFetcher<out T?>
) : BaseViewModel(),
    ViewModelContract<T> {

    /**
     * Errors thrown in the refresh coroutine go to doOnError tagged REFRESH, so they are kept
     * apart from first-load failures.
     */
    val refreshExceptionHandler = ExceptionHandlerHelper.createExceptionHandler { _: CoroutineContext, throwable: Throwable ->
        doOnError(ApiRequestType.REFRESH, throwable)
    }


    override fun fetchInitialData() {
        // Sets LiveData directly, so this must be called on the main thread; only the fetch itself
        // moves to IO.
        _loadingErrorOverlayDataType.value =
            LoadingErrorOverlayDataType.LOADING(
                screenType = getScreenType(),
                shimmerLayoutId = getShimmerId(),
                loadingErrorOverlaySizeType = getOverlaySizeType()
            )
        viewModelScope.launch(
            context = Dispatchers.IO + defaultExceptionHandler,
        ) {
            val response =
                baseApiPageFetcher.fetchWithParams(getInitialApiRequestData())
            handleResponseBase(response, ApiRequestType.DEFAULT)
        }
    }

    /**
     * Read only by the error overlay, while the loading overlay reads getOverlaySizeType, so
     * overriding just one changes only that state.
     */
    open fun getLoadingErrorOverlaySizeType(): LoadingErrorOverlaySizeType? = null

    override fun getOverlaySizeType(): LoadingErrorOverlaySizeType? = null

    override fun getShimmerId(): Int? = null

    private val _isSwipeRefreshLayoutTriggered: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    open val isSwipeRefreshLayoutTriggered: LiveData<Boolean>
        get() = _isSwipeRefreshLayoutTriggered



    /**
     * Initial load, retry and refresh all use these params; null by default.
     */
    open fun getInitialApiRequestData(): ApiParams? = null

    open fun onRetry() {
        fetchInitialData()
    }

    open fun fetchRefreshData() {
        // Cleared again by onPostHandleResult or onErrorMain for REFRESH requests.
        _isSwipeRefreshLayoutTriggered.value = true
        viewModelScope.launch(
            context = Dispatchers.IO + refreshExceptionHandler,
        ) {
            // Refresh fetches with the same params as the first load and leaves the overlay
            // unchanged.
            val response = baseApiPageFetcher.fetchWithParams(getInitialApiRequestData())
            handleResponseBase(response, ApiRequestType.REFRESH)
        }
    }


    override fun getScreenType(): ScreenType {
        return ScreenType.OTHER
    }


    fun setLoadingOverlayData(dataType: LoadingErrorOverlayDataType) {
        _loadingErrorOverlayDataType.value = dataType
    }



    override fun onErrorMain(
        apiRequestType: ApiRequestType,
        throwable: Throwable?
    ) {
        when (apiRequestType) {
            // A failed first load shows an error overlay whose click calls onRetry, which reruns
            // fetchInitialData and shows loading again.
            ApiRequestType.DEFAULT -> _loadingErrorOverlayDataType.value =
                LoadingErrorOverlayDataType.ERROR(
                    screenType = getScreenType(),
                    refreshClickListener = object : ClickActionHandler { override fun onClick(v: View?) { onRetry() } },
                    message = throwable?.message,
                    getLoadingErrorOverlaySizeType()
                )

            ApiRequestType.REFRESH -> _isSwipeRefreshLayoutTriggered.value = false
            else -> {}
        }
    }
    /**
     * Runs inside the IO coroutine. handleResult is skipped for null data, but onPostHandleResult
     * always runs, so the overlay or flag is settled either way.
     */
    open suspend fun handleResponseBase(
        responseData: T?,
        apiRequestType: ApiRequestType
    ) {
        responseData?.let {
            handleResult(response = it, apiRequestType = apiRequestType)
        }
        onPostHandleResult(responseData = responseData, apiRequestType = apiRequestType)
    }

    abstract suspend fun handleResult(
        response: T,
        apiRequestType: ApiRequestType
    )


    /**
     * Lets a subclass turn a non-null but contentless response into the EMPTY overlay; it is
     * checked only for DEFAULT requests.
     */
    open fun isEmptyResponse(response: T): Boolean = false

    open suspend fun onPostHandleResult(responseData: T?, apiRequestType: ApiRequestType) {
        // LiveData values are set on the main thread
        withContext(Dispatchers.Main) {
            when (apiRequestType) {
                // Example: null or empty data on the first load gives EMPTY; any other data gives
                // NONE, which reveals the content.
                ApiRequestType.DEFAULT ->
                    if (responseData == null || isEmptyResponse(responseData)) {
                        _loadingErrorOverlayDataType.value =
                            LoadingErrorOverlayDataType.EMPTY(getScreenType())
                    } else {
                        _loadingErrorOverlayDataType.value =
                            LoadingErrorOverlayDataType.NONE(screenType = getScreenType())
                    }
                ApiRequestType.REFRESH -> _isSwipeRefreshLayoutTriggered.value = false
                else -> {
                }
            }
        }
    }
}
