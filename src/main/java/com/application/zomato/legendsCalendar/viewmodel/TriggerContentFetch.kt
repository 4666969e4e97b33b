/*
 * Suspends while forwarding all five fetch arguments unchanged to fetchPageContent, so callers
 * must run it inside a coroutine.
 */
package com.application.zomato.legendsCalendar.viewmodel

internal suspend fun LegendsCalendarViewModelImpl.triggerContentFetch(
    pageType: String,
    postbackParams: String,
    postBody: String,
    shouldAppendDeeplinkParams: Boolean,
    shouldShowLoader: Boolean?
) {
    fetchPageContent(pageType, postbackParams, postBody, shouldAppendDeeplinkParams, shouldShowLoader)
}
