/*
 * Base ViewModel that exposes LiveData for fetch responses, loading/error overlay state and page
 * tracking metadata, and builds IO coroutine contexts with exception handlers attached. Failures
 * in apiCoroutineContext or paginatedApiCoroutineContext go through doOnError, which tags them
 * DEFAULT or PAGINATED and hands them to the overridable onErrorMain on the main thread. The
 * logging context only logs.
 */
package com.calvizo.calvizoCommonsKit.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.models.FetchApiResponseModel
import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

abstract class BaseViewModel: ViewModel() {

    /**
     * This live data is to be updated with appropriate fetch api response
     */
    val fetchApiMutableLiveData = MutableLiveData<FetchApiResponseModel>()
    val fetchApiLiveData: LiveData<FetchApiResponseModel>
        get() = fetchApiMutableLiveData


    val _loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType>()
    val loadingErrorOverlayDataType: LiveData<LoadingErrorOverlayDataType>
        get() = _loadingErrorOverlayDataType

    /**
     * Starts as null, so observers get null until a subclass posts page metadata.
     */
    val _pageTrackingMetaLd = MutableLiveData<PageMeta?>(null)
    val pageTrackingMetaLd: LiveData<PageMeta?>
        get() = _pageTrackingMetaLd

    val defaultExceptionHandler = ExceptionHandlerHelper.createExceptionHandler { _, throwable ->
        doOnError(ApiRequestType.DEFAULT, throwable)
    }

    val exceptionHandlerForLogger = ExceptionHandlerHelper.createExceptionHandler { _, throwable ->
        calvizoCommonsKitCallback.logAndPrintException(throwable)
    }

    /**
     * Launch API work with this context so that any uncaught throwable ends up in onErrorMain
     * tagged DEFAULT.
     */
    val apiCoroutineContext = Dispatchers.IO + defaultExceptionHandler

    /**
     * Uses exceptionHandlerForLogger, so failures here are only logged and do not reach
     * onErrorMain.
     */
    val exceptionLoggingCoroutineContext = Dispatchers.IO + exceptionHandlerForLogger

    /**
     * Same as apiCoroutineContext, but the PAGINATED tag lets a subclass tell load-more failures
     * apart from initial-load failures.
     */
    val paginatedApiCoroutineContext = Dispatchers.IO + ExceptionHandlerHelper.createExceptionHandler { _, throwable ->
        doOnError(ApiRequestType.PAGINATED, throwable)
    }

    fun doOnError(apiRequestType: ApiRequestType, e: Throwable?) {
        // The handler runs on the failing IO thread, so this switches to Main before calling
        // onErrorMain. Because the launch uses viewModelScope, no callback runs once the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            onErrorMain(apiRequestType, e)
        }
    }

    /**
     * Does nothing by default, so errors are dropped unless a subclass overrides this.
     */
    open fun onErrorMain(apiRequestType: ApiRequestType, e: Throwable?) {
    }
}
