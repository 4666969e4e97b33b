/*
 * Shared JSON and map helpers for the chat SDK. Each JSON conversion gets its Gson from
 * ChatCoreState.getSdkInstance(). Exceptions are logged to AnalyticsTracker and turned into null
 * rather than thrown. A null parse result is reported as an UNABLE_TO_PARSE tracking event. The
 * map builders always return a fresh string-to-string HashMap, so callers may change it freely.
 */
package com.zomato.chatsdk.chatcorekit.utils

import android.net.Uri

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

import java.lang.reflect.Type

fun Any.toJsonString(): String?  {
    return try {
        val gson = ChatCoreState.getSdkInstance().getGson()
        gson.toJson(this)
    } catch (ex: Exception) {
        AnalyticsTracker.logException(ex, true)
        null
    }
}

/**
 * Returns null for a null receiver, for a null Gson result (also tracked as a parse failure) and
 * for any thrown exception. The explicit Type lets callers pass generic types that T alone cannot
 * carry.
 */
inline fun <reified T> JsonElement?.fromJsonElement(classType: Type): T? =
    this?.let { element ->
        try {
            ChatCoreState.getSdkInstance().getGson().fromJson<T>(element, classType)
                ?: run {
                    logParseFailure(element.toString(), classType)
                    null
                }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex, true)
            null
        }
    }

fun <T> fromJsonString(classType: Class<T>, json: String?): T? =
    json?.let {
        try {
            ChatCoreState.getSdkInstance().getGson().fromJson(it, classType)
                ?: run {
                    logParseFailure(it, classType)
                    null
                }
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex, true)
            null
        }
    }

/**
 * Keeps only entries whose key and value are both Strings, e.g. {"a":"b","c":1} gives {"a":"b"}; a
 * null receiver gives an empty map.
 */
fun HashMap<*, *>?.copyStringEntries(): HashMap<String, String> =
    HashMap<String, String>().apply {
        this@copyStringEntries?.forEach { entry ->
            val k = entry.key
            val v = entry.value
            if (k is String && v is String) put(k, v)
        }
    }

fun logParseFailure(value: String, type: Type){
    AnalyticsTracker.trackEvent("UNABLE_TO_PARSE", mapOf("value" to value, "type" to type.toString()))
}

/**
 * Builds tracking parameters for an action. actionType is always present and becomes the string
 * "null" for a null receiver or type; the other keys depend on the content's runtime type.
 */
fun ChatBaseAction?.buildActionParams(): HashMap<String, String> = HashMap<String, String>().apply {
    put("actionType", this@buildActionParams?.type.toString())
    val content = this@buildActionParams?.content
    (content as? RequestActionContent)?.let {
        put("endpoint", it.url.toString())
        // A null body becomes the string "null", because toString() is called on a nullable value.
        put("requestBody", it.body?.toJsonString().toString())
        put("requestParam", it.params.toString())
    }
    (content as? BottomSheetDataTypeV1)?.let {
        put("bottomSheetType", it.bottomSheetType.toString())
    }
}

/**
 * Skips names whose value getQueryParameter returns as null; for a repeated name only the first
 * value is kept.
 */
fun Uri.getQueryParams(): HashMap<String, String> = HashMap<String, String>().apply {
    queryParameterNames?.forEach { paramName ->
        getQueryParameter(paramName)?.let { put(paramName, it) }
    }
}

/**
 * Returns "" when flowType is missing, empty or "support"; for example flowType=order gives
 * "order".
 */
fun getFlowType(payloadArgs: HashMap<String, String>) =
    if (payloadArgs["flowType"].isSupportOrEmpty()) ""
    else payloadArgs["flowType"].toString()

fun String?.isSupportOrEmpty() = when(this){
    null, "support", "" -> true
    else -> false
}

/**
 * Null when the object is null, the key is absent or the value fails to parse.
 */
inline fun <reified T> JsonObject?.getFromJsonObject(key: String, classType: Class<T>): T? =
    this?.run { get(key) }
        ?.run { fromJsonElement<T>(classType) }
