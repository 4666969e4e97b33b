/*
 * Open date range model; the start defaults to the time of construction, and the end is optional.
 */
package com.zomato.android.zcommons.dateRangePicker.models

import java.util.Date

open class DateSelection(
    val startDate: Date = Date(),
    val endDate: Date? = null
)
