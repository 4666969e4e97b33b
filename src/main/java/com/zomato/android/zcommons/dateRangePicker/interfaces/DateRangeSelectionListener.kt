/*
 * Receives range selection and change with nullable bounds, clearing, and a chosen option's
 * position, label and value.
 */
package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

interface DateRangeSelectionListener {
    fun onRangeSelected(startDate: Date?, endDate: Date?)
    fun onRangeChanged(startDate: Date?, endDate: Date?)
    fun onCleared()
    fun onOptionSelected(
        position: Int,
        label: String,
        value: String
    )
}
