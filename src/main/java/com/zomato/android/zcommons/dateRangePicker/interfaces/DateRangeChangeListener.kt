/*
 * Callback pair: cancellation, or applying a range whose start and end may be null.
 */
package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

interface DateRangeChangeListener {
    fun onCancel()
    fun onRangeApplied(startDate: Date?, endDate: Date?)
}
