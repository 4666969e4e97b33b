package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

/**
 * Reports failed chat API calls and caught exceptions as analytics events, with the url or flow
 * tag they came from.
 */
object ErrorLogger {

    private const val EXCEPTION_EVENT = "CHAT_SDK_EXCEPTION"
    private const val API_FAILURE_EVENT = "CHAT_SDK_API_FAILURE"

    private fun report(throwable: Throwable?, url: String?, tag: String?) {
        AnalyticsTracker.trackEvent(EXCEPTION_EVENT, url, tag, throwable?.toString())
        AnalyticsTracker.logException(throwable, false)
    }

    fun logException(throwable: Throwable?, url: String? = null, tag: String? = null) = report(throwable, url, tag)

    fun logException(url: String?, throwable: Throwable?) = report(throwable, url, null)

    /**
     * [context] and [type] name the flow, like [tag]; the first one given is reported.
     */
    fun logError(
        throwable: Throwable?,
        url: String? = null,
        tag: String? = null,
        context: String? = null,
        type: String? = null,
    ) = report(throwable, url, tag ?: context ?: type)

    fun logError(url: String?, throwable: Throwable?, tag: String? = null) = report(throwable, url, tag)

    fun logErrorForUrl(url: String?, throwable: Throwable?, tag: String?) = report(throwable, url, tag)

    fun logApiError(url: String?, throwable: Throwable?) = report(throwable, url, null)

    fun log(url: String?, throwable: Throwable?) = report(throwable, url, null)

    fun logThrowable(throwable: Throwable?, url: String?) = report(throwable, url, null)

    fun logWithTag(tag: String?, throwable: Throwable?, type: String?) = report(throwable, type, tag)

    /**
     * Only responses that did not succeed are reported; loading and success states are ignored.
     */
    fun logResponse(response: ChatCoreBaseResponse<*>?) {
        response ?: return
        if (response.status == ChatCoreApiStatus.SUCCESS || response.status == ChatCoreApiStatus.LOADING) return
        AnalyticsTracker.trackEvent(
            API_FAILURE_EVENT,
            response.metaData?.path,
            (response.errorResponse?.code ?: response.metaData?.code)?.toString(),
            response.errorResponse?.message,
        )
    }

    fun logResponseError(response: ChatCoreBaseResponse<*>?) = logResponse(response)
}
