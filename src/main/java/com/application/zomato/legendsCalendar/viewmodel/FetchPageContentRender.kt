/*
 * Renders a fetched response by passing it and the nullable shouldShowLoader flag unchanged to
 * renderPageResponse.
 */
package com.application.zomato.legendsCalendar.viewmodel

import com.application.zomato.legendsCalendar.repo.LegendsCalendarResponse

internal fun LegendsCalendarViewModelImpl.fetchPageContentRender(
    currentResponse: LegendsCalendarResponse,
    shouldShowLoader: Boolean?
) {
    renderPageResponse(currentResponse, shouldShowLoader)
}
