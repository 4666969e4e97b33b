/*
 * Wraps the callback-session and pub-sub configuration API calls. Each suspend method runs one
 * service call through executeApiCall and logs the response. If an Exception is thrown, it logs
 * the endpoint URL with the exception and returns e.errorResponse() instead of rethrowing. Callers
 * therefore get a ChatCoreBaseResponse back rather than an Exception.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.CallbackSessionRequest
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.chatsdk.utils.helpers.ErrorLogger

class CallbackActivityRepo(private val chatCoreApiService: ChatCoreApiService) : ChatSDKBaseRepo() {

    suspend fun callCancelCallbackRequest(): ChatCoreBaseResponse<StartCallbackSessionResponse?> {
        return try {
            // The same path string is rebuilt in the catch block for logging, so both literals
            // must be changed together.
            executeApiCall { chatCoreApiService.closeCallbackRequest(buildUrl("user/users/callback/closeRequest")) }.also {
                ErrorLogger.logResponse(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(buildUrl("user/users/callback/closeRequest"), e)
            e.errorResponse()
        }
    }

    /**
     * payloadToken and action are forwarded unchanged, nulls included, into the
     * CallbackSessionRequest body.
     */
    suspend fun callGetOrCreateCallbackSession(payloadToken: String?, action: SupportedActionTypes?): ChatCoreBaseResponse<StartCallbackSessionResponse?> {
        return try {
            executeApiCall {
                chatCoreApiService.getOrCreateCallbackConversation(
                    buildUrl("user/users/callback/getOrCreateConversation"),
                    CallbackSessionRequest(payloadToken, action)
                )
            }.also {
                ErrorLogger.logResponse(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(buildUrl("user/users/callback/getOrCreateConversation"), e)
            e.errorResponse()
        }
    }

    suspend fun callGetPubSubConfig(): ChatCoreBaseResponse<PubSubConfigResponse?> {
        return try {
            executeApiCall {
                // This call takes no URL argument, so the URL built in the catch block below
                // serves only the log entry.
                chatCoreApiService.getPubSubConfig()
            }.also {
                ErrorLogger.logResponse(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(buildUrl("user/pubsubconfig"), e)
            e.errorResponse()
        }
    }

    /**
     * Follows the same try, log and fall back to errorResponse pattern as
     * callCancelCallbackRequest, against the requestCallAgain path.
     */
    suspend fun requestCallAgain(): ChatCoreBaseResponse<StartCallbackSessionResponse?> {
        return try {
            executeApiCall { chatCoreApiService.requestCallAgain(buildUrl("user/users/callback/requestCallAgain")) }.also {
                ErrorLogger.logResponse(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(buildUrl("user/users/callback/requestCallAgain"), e)
            e.errorResponse()
        }
    }

    // Joins the API prefix and the path with "/", or returns the path alone when the prefix is empty.
    private fun buildUrl(url: String): String {
        val prefix = ApiConstants.prefix
        // With prefix "p", the path "user/pubsubconfig" becomes "p/user/pubsubconfig". No slashes
        // are trimmed, so a prefix ending in "/" gives a doubled slash.
        return if (prefix == "") url else arrayOf(prefix, url).joinToString("/")
    }
}
