package com.zomato.chatsdk.chatcorekit.utils

import android.net.Uri
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction

/**
 * Object form of the helpers in ChatCoreHelpers.kt, for callers that reach them through the
 * ChatCoreHelpers name.
 */
object ChatCoreHelpers {

    fun toJsonString(value: Any?): String? = value?.toJsonString()

    fun <T> fromJsonString(classType: Class<T>, json: String?): T? =
        com.zomato.chatsdk.chatcorekit.utils.fromJsonString(classType, json)

    fun <T> fromJson(classType: Class<T>, json: String?): T? = fromJsonString(classType, json)

    fun <T> parseJson(classType: Class<T>, json: String?): T? = fromJsonString(classType, json)

    fun buildActionParams(action: ChatBaseAction?): HashMap<String, String> = action.buildActionParams()

    fun copyStringEntries(map: HashMap<*, *>?): HashMap<String, String> = map.copyStringEntries()

    /**
     * The payload vars with every non-string entry dropped; null gives an empty map.
     */
    fun getPayloadMap(payload: HashMap<String, String>?): HashMap<String, String> = payload.copyStringEntries()

    fun buildPayloadMap(payload: HashMap<String, String>?): HashMap<String, String> = payload.copyStringEntries()

    fun getFlowPrefix(payloadArgs: HashMap<String, String>): String = getFlowType(payloadArgs)

    fun getQueryParams(uri: Uri): HashMap<String, String> = uri.getQueryParams()

    fun isSupportOrEmpty(flowType: String?): Boolean = flowType.isSupportOrEmpty()
}
