/*
 * Turns a latitude and longitude into a shareable location result. getLocationData asks the
 * repository for a location image on the IO dispatcher and posts loading, then success or failure,
 * to locationLiveData. A missing conversation id short-circuits with an analytics event and an
 * internal error. An uncaught exception in the request is caught by the nested handler, which
 * posts an internal error and logs the endpoint path. The repository session spans the view
 * model's life, from init to onCleared.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.repositories.ShareLocationRepo
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareLocationVM(private val conversationId : String?, private val repo : ShareLocationRepo) : ViewModel() {
    val locationLiveData : MutableLiveData<ChatCoreBaseResponse<SendLocationData>> = MutableLiveData()
    init {
        repo.onSessionStart(viewModelScope)
    }

    class ShareLocationVMFactory(private val conversationId : String?, private val repo : ShareLocationRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ShareLocationVM(conversationId, repo) as T
        }
    }

    fun getLocationData(lat : Double,long : Double) {
        // Without a conversation id no request is made, and the error carries the localized retry
        // message so the UI can show it.
        if(conversationId==null) {
            AnalyticsTracker.instance.trackEvent("API_DATA_NOT_AVAILABLE", mapOf(
                Pair("functionName", "getLocationData"),
                Pair("isConversationIdNull", true.toString())
                ))
            locationLiveData.postValue(ChatCoreBaseResponse.internalError(ChatUiKitInitHelper.getString(R.string.chat_sdk_retry_toast)))
            return
        }
        viewModelScope.launch(Dispatchers.IO+ShareLocationExceptionHandler(this)) {
            // Loading is posted before the repository call so observers see progress while it
            // runs.
            locationLiveData.postValue(ChatCoreBaseResponse.loading())
            val locationService = repo.getLocationImage(lat,long,conversationId)
            // Any status other than SUCCESS is passed through with its error response and metadata
            // but a null body.
            when(locationService.status) {
                // On success the body keeps only the image url plus the requested coordinates. A
                // null body or url becomes the text "null" through toString.
                ChatCoreApiStatus.SUCCESS -> locationLiveData.postValue(
                    ChatCoreBaseResponse(
                        status = ChatCoreApiStatus.SUCCESS,
                        body = SendLocationData(
                            locationService.body?.url.toString(),
                            lat,
                            long
                        ),
                        errorResponse = null,
                        metaData = locationService.metaData
                    ))
                else -> locationLiveData.postValue(ChatCoreBaseResponse(status = locationService.status, body = null, errorResponse = locationService.errorResponse, metaData = locationService.metaData))
            }
        }
    }

    override fun onCleared() {
        repo.onSessionEnd()
        super.onCleared()
    }
    class ShareLocationExceptionHandler(private val viewModel: ShareLocationVM) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * internalError is built for Any and its fields are copied into a new response, because
         * locationLiveData needs ChatCoreBaseResponse<SendLocationData>.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorResponse =
                ChatCoreBaseResponse.internalError<Any>(exception.toString())
            viewModel.locationLiveData.postValue(
                ChatCoreBaseResponse(
                    status = errorResponse.status,
                    body = null,
                    errorResponse = errorResponse.errorResponse,
                    metaData = errorResponse.metaData
                )
            )
            // With base url B, the logged path is B/user/users/location. The empty check stops the
            // path from starting with a bare slash.
            val baseUrl = ApiConstants.baseUrl
            // The endpoint is joined to the base url only when a base url is set
            ErrorLogger.logError(
                exception,
                if (baseUrl != "") arrayOf(baseUrl, "user/users/location").joinToString("/") else "user/users/location"
            )
        }
    }

    companion object



}
