/*
 * Sends receipt events, wrapped in ReceiptsEventsBody, to the event-receipts endpoint and logs the
 * response. The request is passed as a lambda to baseResponseTypeConverterWithRetry together with
 * the count 3.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ReceiptsEventsBody
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.utils.helpers.ErrorLogger

internal suspend fun ChatSDKMainActivityRepo.sendEventsToServerBody(
    eventsMap: HashMap<String, Map<String, List<String>>>
) {
    // The endpoint is joined onto the configured prefix, when one is set
    val prefix = ApiConstants.urlPrefix
    // A prefix of "api" gives "api/user/users/event-receipts"; an empty prefix leaves the bare
    // path.
    val url = if (prefix != "") arrayOf(prefix, "user/users/event-receipts").joinToString("/") else "user/users/event-receipts"
    try {
        val resp = ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({
            chatCoreApiService.sendEventReceipts(url, ReceiptsEventsBody(eventsMap))
        }, 3)
        ErrorLogger.logResponse(resp)
    } catch (ex: Exception) {
        // Failures are logged with the url and swallowed, so callers never learn that delivery
        // failed.
        ErrorLogger.logError(url, ex)
    }
}
