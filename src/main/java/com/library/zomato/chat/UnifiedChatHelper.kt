/*
 * Launches the chat screen, clears the stored chat session, and fetches access and payload tokens
 * through a Retrofit service that is created lazily. Each token fetch catches exceptions and turns
 * its result into a chat SDK data object that holds the HTTP code, or -1 when no response arrived.
 * fetchAccessTokenHelper tries the first token path and calls fetchAccessToken again with the
 * second path only when needed. The AI bot variant merges provider parameters into the caller's
 * map before it requests the token.
 */
package com.library.zomato.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.library.zomato.chat.models.GetAccessTokenResponse
import com.library.zomato.chat.models.GetPayloadTokenResponse
import com.library.zomato.chat.models.TokenService
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchTokenData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkUserAuthData
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import retrofit2.Response
import java.net.UnknownHostException

object UnifiedChatHelper {

    /**
     * As a lateinit property, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * The service is built by CommonsKitHelper the first time a token fetch uses it.
     */
    private val retrofitService: TokenService by lazy {
        CommonsKitHelper.createService(TokenService::class.java)
    }

    @JvmStatic
    fun launchChatActivity(context: Context?, type: String?, source: String?, tabId: String?) {
        val intent = Intent(context, ChatInitHelper::class.java)
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("source", source)
        bundle.putString("uri", "null")
        // A tabId of "-1" leaves out the tab_id extra, but a null tabId is still stored as a null
        // extra.
        if (tabId != "-1") {
            bundle.putString("tab_id", tabId)
        }
        intent.putExtras(bundle)
        // CLEAR_TOP means that if this activity already runs in the task, the activities above it
        // are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With a null context the intent is built but nothing is started.
        context?.startActivity(intent)
    }

    @JvmStatic
    fun clearChatSession() {
        BasePreferencesManager.remove("chat_sdk_access_token")
        BasePreferencesManager.remove("chat_sdk_client_id")
        BasePreferencesManager.remove("chat_sdk_user_id")
        BasePreferencesManager.remove("chat_sdk_user_name")
        // The token and user keys are removed before the MQTT client disconnects, and the last
        // chat markers are removed after it.
        MqttClientHolder.disconnect()
        BasePreferencesManager.remove("last_chat_timestamp")
        BasePreferencesManager.remove("last_chat_type")
    }

    suspend fun fetchAccessToken(path: String): ChatSdkFetchTokenData {
        var response: Response<GetAccessTokenResponse>? = null
        var userAuthData: ChatSdkUserAuthData? = null
        try {
            response = retrofitService.fetchAccessToken(path, "0.25.7")
        } catch (e: Exception) {
            // UnknownHostException is not logged, and in every failure case the response stays
            // null, so the result code becomes -1.
            if (e !is UnknownHostException) {
                ExceptionLogger.logException(e)
            }
        }
        val body = response?.body()
        // Retrofit gives a null body for non-2xx responses, so for example a 500 reply yields
        // ChatSdkFetchTokenData(500, null).
        return if (body != null) {
            val bodyResponse = body.response?.takeIf { it.status == "success" }
            val httpCode = response?.code()
            if (bodyResponse != null) {
                // Any auth field can be null if the access token or its payload is missing.
                userAuthData = with(body.response?.accessToken) {
                    ChatSdkUserAuthData(this?.token, this?.payload?.clientId, this?.payload?.userId, this?.payload?.displayName)
                }
                ChatSdkFetchTokenData(httpCode ?: -1, userAuthData)
            } else {
                ChatSdkFetchTokenData(httpCode ?: -1, null)
            }
        } else {
            ChatSdkFetchTokenData(response?.code() ?: -1, null)
        }
    }

    suspend fun fetchAccessTokenHelper(): ChatSdkFetchTokenData {
        // For example, a 200 reply whose status is not "success" gives a null token with code 200,
        // which triggers the fallback, while a thrown exception gives -1 and returns this first
        // result.
        val accessToken = fetchAccessToken("support/get_token")
        val token = accessToken.userAuthData?.token
        val httpCode = accessToken.httpCode
        // Try the second endpoint only when a response arrived without a token
        val shouldFallback = token.isNullOrEmpty() && httpCode != -1
        return if (shouldFallback) {
            fetchAccessToken("/gw/onesupport/auth/get-access-token")
        } else {
            accessToken
        }
    }

    suspend fun fetchPayloadToken(path: String, params: HashMap<String, String>): ChatSdkFetchPayloadTokenData {
        var response: Response<GetPayloadTokenResponse>? = null
        try {
            response = retrofitService.fetchPayloadToken(path, params)
        } catch (e: Exception) {
            if (e !is UnknownHostException) {
                ExceptionLogger.logException(e)
            }
        }
        // A payload token is kept only when the body's status equals "success".
        val payloadToken: String? = response?.body()
                ?.takeIf { it.status == "success" }?.payloadToken
        val httpCode = response?.code()
        return if (payloadToken != null) {
            ChatSdkFetchPayloadTokenData(httpCode ?: -1, payloadToken)
        } else {
            ChatSdkFetchPayloadTokenData(httpCode ?: -1, null)
        }
    }

    suspend fun fetchPayloadTokenForAiBot(
        params: HashMap<String, String>,
        requestParamsProvider: RequestParamsProvider
    ): ChatSdkFetchPayloadTokenData {
        var response: Response<GetPayloadTokenResponse>? = null
        try {
            // The caller's map is changed in place, and provider values overwrite matching keys;
            // because putAll is inside the try, a failing provider also yields code -1.
            params.putAll(requestParamsProvider.getRequestParams())
            response = retrofitService.fetchPayloadTokenWithParams("/gw/onesupport/auth/get-payload-token", params)
        } catch (e: Exception) {
            // Failures are not logged here; an empty result is returned below
        }
        val payloadToken: String? = response?.body()
            ?.takeIf { it.status == "success" }?.payloadToken
        val httpCode = response?.code()
        return if (payloadToken != null) {
            ChatSdkFetchPayloadTokenData(httpCode ?: -1, payloadToken)
        } else {
            ChatSdkFetchPayloadTokenData(httpCode ?: -1, null)
        }
    }

}
