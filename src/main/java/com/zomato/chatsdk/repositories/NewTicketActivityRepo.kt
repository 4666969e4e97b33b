/*
 * Runs the network calls behind a new-ticket screen (app config, the ticket form and raising a
 * ticket) and turns each into a ChatCoreBaseResponse instead of letting it throw. Each call logs
 * its response; an exception is logged with its endpoint path and returned as an internal error.
 * Media-upload members come from the injected helper through interface delegation, and session
 * start and end are passed on to both the base repo and that helper.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.FormResponse
import com.zomato.chatsdk.chatcorekit.network.request.RaiseTicketRequest
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService2
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelper
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class NewTicketActivityRepo(
    private val chatCoreApiService: ChatCoreApiService2,
    private val normalClientService: ChatCoreApiService2,
    private val dynamicFormMediaUploadHelper: ChatDynamicFormMediaUploadHelper = ChatDynamicFormMediaUploadHelperImpl(chatCoreApiService, normalClientService)
) : ChatSDKBaseRepo(), ChatDynamicFormMediaUploadHelper by dynamicFormMediaUploadHelper {

    override fun onSessionStart(scope: CoroutineScope) {
        super.onSessionStart(scope)
        // This override takes the place of the delegated member, so the helper only learns of the
        // session, and its scope, through this explicit call.
        dynamicFormMediaUploadHelper.onSessionStart(scope)
    }

    override fun onSessionEnd() {
        super.onSessionEnd()
        dynamicFormMediaUploadHelper.onSessionEnd()
    }

    suspend fun callGetAppConfig(): ChatCoreBaseResponse<AppConfigResponse> {
        return try {
            // The service method takes no URL, so the path built in the catch below only labels
            // the logged exception.
            val response = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({ chatCoreApiService.getAppConfig() }, 1)
            ErrorLogger.logResponse(response)
            response
        } catch (e: Exception) {
            ErrorLogger.logException(e, buildUrl("user/appConfigV2"))
            // The exception text becomes the error message, so callers get a failed response
            // rather than an exception.
            ChatCoreBaseResponse.internalError(e.toString())
        }
    }

    suspend fun callGetNewTicketForm(): ChatCoreBaseResponse<NewTicketFormApiData> {
        return try {
            // The full URL is built from the prefix at call time, so a changed prefix takes effect
            // on the next call.
            val response = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({ chatCoreApiService.getNewTicketForm(buildUrl("user/users/form")) }, 1)
            ErrorLogger.logResponse(response)
            response
        } catch (e: Exception) {
            ErrorLogger.logException(e, buildUrl("user/users/form"))
            ChatCoreBaseResponse.internalError(e.toString())
        }
    }

    suspend fun callRaiseTicket(formResponse: ArrayList<FormResponse>): ChatCoreBaseResponse<RaiseTicketResponse> {
        return try {
            val response = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({
                // The request is built inside the call, so a failure while building it is
                // caught the same way as a network failure.
                val request = RaiseTicketRequest(formResponse)
                chatCoreApiService.raiseTicket(buildUrl("user/users/raiseTicket"), request)
            }, 1)
            // Only a call that returns is logged here; a thrown one goes to the catch, which logs
            // the exception instead.
            ErrorLogger.logResponse(response)
            response
        } catch (e: Exception) {
            ErrorLogger.logException(e, buildUrl("user/users/raiseTicket"))
            ChatCoreBaseResponse.internalError(e.toString())
        }
    }

    // Joins the current URL prefix and the path with "/", or returns the path alone when no prefix is set
    private fun buildUrl(url: String, prefix: String = ApiConstants.urlPrefix): String =
        if (prefix == "") url else arrayOf(prefix, url).joinToString("/")

}
