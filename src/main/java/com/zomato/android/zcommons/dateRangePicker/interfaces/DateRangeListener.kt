package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

/**
 * Told of the picked range once the user stops changing it (debounced); either end may be unset.
 */
interface DateRangeListener {
    fun onDateRangeChanged(startDate: Date?, endDate: Date?)
}
