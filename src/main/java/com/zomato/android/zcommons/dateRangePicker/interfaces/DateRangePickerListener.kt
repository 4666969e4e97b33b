package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

/**
 * Host of a date range picker: receives the picked range. Hosts override the one they use.
 */
interface DateRangePickerListener {
    fun onDatesSelected(startDateSelected: Date?, endDateSelected: Date?) {}

    fun onDatesApplied(startDate: Date?, endDate: Date?) {}
}
