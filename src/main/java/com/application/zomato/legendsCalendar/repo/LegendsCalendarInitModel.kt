/*
 * Carries the calendar page type and the query parameters for its request.
 */
package com.application.zomato.legendsCalendar.repo

import java.io.Serializable

data class LegendsCalendarInitModel(
    val pageType: String? = null,
    val queryParams: Map<String, String>? = null
) : Serializable {
}
