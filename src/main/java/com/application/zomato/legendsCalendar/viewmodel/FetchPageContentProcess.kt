/*
 * Starts page processing by calling processPageResponse with a null response.
 */
package com.application.zomato.legendsCalendar.viewmodel

internal fun LegendsCalendarViewModelImpl.fetchPageContentProcess() {
    processPageResponse(null)
}
