/*
 * Contract for a source that emits the calendar page response as a Flow.
 */
package com.application.zomato.legendsCalendar.repo

import kotlinx.coroutines.flow.Flow

interface LegendsCalendarDataSource {
    fun fetchPageContent(): Flow<LegendsCalendarResponse>
}
