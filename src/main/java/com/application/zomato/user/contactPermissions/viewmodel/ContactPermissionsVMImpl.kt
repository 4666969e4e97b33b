/*
 * Loads the contact-permissions page and passes each loading stage to the view through LiveData.
 * getPermissionsData is the only loader: it cancels a running load, posts a shimmer overlay, and
 * fetches on the IO dispatcher using the init model's map as request parameters. A result hides
 * the overlay and posts the header and then the full response. A null result, or an exception
 * caught by the nested handler, posts a retry overlay whose action calls getPermissionsData again.
 * onViewImpressed tracks the last posted response, and actionLiveEvent carries action and callback
 * pairs as single events.
 */
package com.application.zomato.user.contactPermissions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.zomato.R
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel
import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import com.application.zomato.user.contactPermissions.repo.ContactPermissionsRepository
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactPermissionsVMImpl(val initModel: ContactPermissionsInitModel?, repo: ContactPermissionsRepository) : ViewModel() {

    val repository = repo
    /**
     * Holds the latest load so that a new call can cancel it.
     */
    var permissionsJob: Job? = null

    val headerLiveData: MutableLiveData<GenericBottomSheetData.Header> = MutableLiveData()
    val responseLiveData: MutableLiveData<ContactPermissionsResponse> = MutableLiveData()
    val overlayLiveData: MutableLiveData<NitroOverlayData> = MutableLiveData()
    val actionLiveEvent = SingleLiveEvent<Pair<ActionItemData?, ActionCallback?>>()

    /**
     * Tracks the impression of the loaded page through its tracking data; nothing is sent before a
     * page has loaded.
     */
    fun onViewImpressed() {
        responseLiveData.value?.let { UIKitTrackingDispatcher.trackImpression(it, "impression") }
    }

    /**
     * Method to be called whenever permissions data need to be loaded.
     */
    fun getPermissionsData() {
        // An earlier load still in flight is cancelled before a new one starts.
        if (permissionsJob?.isActive == true) {
            permissionsJob?.cancel()
        }

        // The loading shimmer uses the home-order shimmer layout and is shown until a result or a
        // failure replaces it.
        overlayLiveData.postValue(NitroOverlayData().apply {
            setOverlayType(3)
            setSizeType(1)
            setShimmerLayoutID(R.layout.shimmer_home_order)
        })

        // Attaching ExceptionHandler means an exception thrown by the fetch is logged and turned
        // into a retry overlay.
        permissionsJob = viewModelScope.launch(Dispatchers.IO + ExceptionHandler(this@ContactPermissionsVMImpl)) {
            // An empty parameter map is sent when there is no init model or it has no map.
            val response = repository.fetchPermissions(initModel?.map ?: HashMap())
            if (response == null) {
                // postValue is used because this block runs on the IO dispatcher, not the main
                // thread.
                overlayLiveData.postValue(DineUtils.getRetryOverlayData { getPermissionsData() })
            } else {
                overlayLiveData.postValue(DineUtils.getHiddenOverlayData())
                headerLiveData.postValue(response.header)
                responseLiveData.postValue(response)
            }
        }
    }

    /**
     * Holds the view model so that it can post a retry overlay that reloads the same data.
     */
    private class ExceptionHandler(val vm: ContactPermissionsVMImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            vm.overlayLiveData.postValue(DineUtils.getRetryOverlayData { vm.getPermissionsData() })
        }
    }
}
