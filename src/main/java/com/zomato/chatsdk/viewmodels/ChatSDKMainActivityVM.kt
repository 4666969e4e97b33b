package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatSDKMainActivityVM : BaseViewModel() {
    
    /**
     * Call deferred API
     */
    fun callDeferredApiIfNeeded() {
        // The outer coroutine only starts the inner launch and returns at once, so it never waits
        // for the fetch.
        viewModelScope.launch {
            getFeedbackPageConfig()
        }
    }

    /**
     * Fetches the deferred app config and stores its config
     */
    private fun getFeedbackPageConfig() {
        // The empty handler swallows every failure, so a failed fetch leaves the stored config
        // unchanged and nothing is logged.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val response = repository.callGetFeedbackPageConfig()
            val data = response.body
            // A null body or null config overwrites any previous value with null.
            com.clevertap.android.sdk.network.c.h = data?.config
        }
    }
    
    /**
     * Add locally failed messages
     * Returns the number of messages added
     */
    private suspend fun addLocallyFailedMessages(): Int {
        // The result is the count reported by the chat controller.
        return chatController.addLocallyFailedMessages()
    }

    // region Error Handler Classes for Jobs
    
    /**
     * Exception handler for generic exceptions
     */
    private inner class GenericErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError(exception, context = "ChatSDKMainActivityVM")
        }
    }
    
    /**
     * Error handler for restart chat flow
     */
    private inner class RestartChatErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logErrorForUrl(ApiConstants.url(), exception, "restart_chat_button")
        }
    }
    
    /**
     * Error handler for request action flow
     */
    private inner class RequestActionErrorHandler(
        private val requestAction: RequestAction
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The failure is delivered as a copy of the same request action, so observers can
            // match the internal error to the request that caused it.
            requestActionLiveData.postValue(
                requestAction.copy(response = ChatCoreBaseResponse.internalError(exception.toString()))
            )
        }
    }
    
    /**
     * Error handler for error response flow
     */
    private inner class ErrorResponseHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Posting the internal error first lets the observer leave its loading state even if
            // logging afterwards throws.
            getMessageResponse.postValue(ChatCoreBaseResponse.internalError(exception.toString()))
            // When the base URL is empty the endpoint is logged bare, so the logged value never
            // starts with a leading slash.
            val prefix = ApiConstants.baseUrl
            // Prefix the endpoint with the base url unless it is empty
            ErrorLogger.logError(
                exception,
                if (prefix != "") arrayOf(prefix, "user/users/messages").joinToString("/") else "user/users/messages"
            )
        }
    }
    
    /**
     * Polling callback handler
     */
    private inner class PollingCallback : LifecycleAwarePoller.PollerListener<Any?> {
        override fun onSuccess(response: Any?) {
            AnalyticsTracker.trackEvent(
                "GET_MESSAGE_POLLING_STOPPED",
                mapOf(
                    "stopPollingReason" to "mqttConnected"
                )
            )
            // Clearing the reference after the listener fires keeps a finished poller from being
            // reused.
            messagePoller = null
        }
        
        override fun onError(e: Exception?) {
            AnalyticsTracker.trackError(
                "GET_MESSAGE_POLLING_FAILED",
                errorMessage = e?.toString()
            )
            // The poller is dropped on error as well, so polling is not retried from here.
            messagePoller = null
        }
    }
    
    /**
     * Error handler for startup flow
     */
    private inner class StartupErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError(exception, context = "startup_flow")
            // Posting -1 signals observers that the startup flow ended in failure.
            typingLiveData.postValue(-1)
        }
    }
    
    /**
     * Error handler for MQTT reconnection flow
     */
    private inner class MqttReconnectErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The error state is shown before logging, so the user sees it even if logging fails.
            showErrorState(200, true)
            ErrorLogger.logError(exception, context = "mqtt_reconnection_flow")
        }
    }
    
    // endregion
}
