package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState

/**
 * Success of a startup step made of parallel calls, each giving (success, http code): true when
 * all succeeded, with the code of the first call that failed, or -1.
 */
fun List<Pair<Boolean, Int>>.getStartupResult(): Pair<Boolean, Int> {
    val failed = firstOrNull { !it.first }
    return (failed == null) to (failed?.second ?: -1)
}

fun extractResults(results: List<Pair<Boolean, Int>>): Pair<Boolean, Int> = results.getStartupResult()

/**
 * Fetches a fresh access token from the host app and stores it. The pair holds whether a token
 * was stored and the http code of the fetch.
 */
suspend fun fetchAccessToken(): Pair<Boolean, Int> {
    val data = ChatCoreState.getSdkInstance().fetchTokenData()
    val authData = data.userAuthData ?: return false to data.httpCode
    ChatCoreState.saveAuthData(authData)
    return true to data.httpCode
}

/**
 * Reports a failed call to [url] under the flow name [eventName].
 */
fun logUrlError(url: String?, throwable: Throwable?, eventName: String? = null) =
    ErrorLogger.logError(throwable, url, eventName)

/**
 * Reports an exception caught in the flow named [eventName].
 */
fun logError(throwable: Throwable?, eventName: String? = null) = ErrorLogger.logError(throwable, tag = eventName)
