/*
 * Loads and submits CSAT forms through the chat API and publishes each outcome to LiveData. Each
 * call marks its result as loading and launches on the IO dispatcher. It picks the conversation
 * endpoint when a conversation ID exists and the feedback endpoint otherwise, then posts the
 * response. A caught exception becomes an internal-error result, logged under the path that was
 * targeted.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackActivityRepo(
    val chatCoreApiService: ChatApiService
) : ChatSDKBaseRepo() {

    /**
     * Observed by the UI; loading is set here, while results and errors are posted from the IO
     * coroutine.
     */
    val submitCsatResult: MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>> = MutableLiveData()
    /**
     * Written by getCsatForm and also by CsatFormErrorHandler when an exception escapes the try
     * block.
     */
    val csatFormResult: MutableLiveData<ChatCoreBaseResponse<CSATForm>> = MutableLiveData()
    var feedback: Feedback? = null

    /**
     * At least one ID must be non-null; if both are null, the thrown exception is caught below and
     * surfaces as an internal error.
     */
    fun getCsatForm(conversationId: String?, feedbackId: String?) {
        csatFormResult.postValue(ChatCoreBaseResponse.loading())

        // The handler only sees what the catch below misses, such as Throwables that are not
        // Exceptions.
        coroutineScope.launch(Dispatchers.IO + CsatFormErrorHandler(this@FeedbackActivityRepo,
        conversationId, feedbackId)) {
            try {
                val response = executeApiCall {
                    conversationId?.let {
                        // The path is joined to the prefix unless the prefix is empty
                        chatCoreApiService.fetchCsatFormByConversation(
                            if (ApiConstants.prefix == "") "user/users/csatForm"
                            else arrayOf(ApiConstants.prefix, "user/users/csatForm").joinToString("/"),
                            conversationId)
                    } ?: feedbackId?.let {
                        // Reached only when conversationId is null, so the conversation endpoint
                        // wins when both IDs are given.
                        chatCoreApiService.fetchCsatFormByFeedback(it)
                    } ?: throw Exception("Either of feedback ID or Conversation ID must be non null.")
                }
                ErrorLogger.logResponse(response)
                csatFormResult.postValue(response)
            } catch (e: Exception) {
                csatFormResult.postValue(ChatCoreBaseResponse.internalError(e.toString()))
                // The log tag mirrors the endpoint the request targeted, with an empty tag when
                // neither ID was set.
                conversationId?.let {
                    ErrorLogger.logError(
                        if (ApiConstants.prefix == "") "user/users/csatForm"
                        else arrayOf(ApiConstants.prefix, "user/users/csatForm").joinToString("/"), e)
                } ?: feedbackId?.let {
                    ErrorLogger.logError("user/feedback-service/form", e)
                } ?: ErrorLogger.logError("", e)
            }
        }
    }
    fun submitCSAT(submitCSATResponse: SubmitCSAT) {
        // Set synchronously with value, so this must be called on the main thread, unlike
        // getCsatForm, which posts.
        submitCsatResult.value = ChatCoreBaseResponse.loading()
        coroutineScope.launch(Dispatchers.IO + FeedbackSubmitCsatErrorHandler(this@FeedbackActivityRepo,
        submitCSATResponse)) {
            try {
                val response = executeApiCall{
                    // The IDs on the request body pick the endpoint; the same body is sent to
                    // either one.
                    submitCSATResponse.conversationId?.let {
                        chatCoreApiService.submitCsatByConversation(submitCSATResponse)
                    } ?: submitCSATResponse.feedbackId?.let {
                        chatCoreApiService.submitCsatByFeedback(submitCSATResponse)
                    } ?: throw Exception("Either of feedback ID or Conversation ID must be non null.")
                }
                ErrorLogger.logResponse(response)
                submitCsatResult.postValue(response)
            } catch (e: Exception) {
                submitCsatResult.postValue(ChatCoreBaseResponse.internalError(e.toString()))
                submitCSATResponse.conversationId?.let {
                    ErrorLogger.logError(
                        if (ApiConstants.prefix == "") "user/users/csat"
                        else arrayOf(ApiConstants.prefix, "user/users/csat").joinToString("/"), e)
                } ?: submitCSATResponse.feedbackId?.let {
                    ErrorLogger.logError("user/feedback-service/submit", e)
                } ?: ErrorLogger.logError("", e)
            }
        }
    }
}
