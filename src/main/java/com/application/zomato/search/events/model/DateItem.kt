/*
 * Wraps a date selection as a recycler list row, copying its start and end dates into the
 * DateSelection base and adding a fixed id, a view type and spacing.
 */
package com.application.zomato.search.events.model

import com.zomato.android.zcommons.dateRangePicker.models.DateSelection
import com.zomato.ui.android.mvvm.recyclerview.DataIdentifiable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider
import java.text.SimpleDateFormat

class DateItem(dateSelection: DateSelection) : DateSelection(dateSelection.startDate, dateSelection.endDate), DataIdentifiable, SpacingProvider {

    companion object {
        const val DATE_ITEM_ID = "DATE_ITEM"
        val dateFormat = SimpleDateFormat("EEEE , dd MMM")
    }

    /**
     * Every DateItem returns the same id, so a list treats any two of them as the same row.
     */
    override fun getDataId() = DATE_ITEM_ID

    // -2147483647 leaves the spacing unspecified
    override fun getLeftSpacing(): Int =
        -2147483647
    override fun getRightSpacing(): Int =
        -2147483647
    override fun getTopSpacing(): Int =
        0
    override fun getBottomSpacing(): Int =
        -2147483647

    override fun getType(): Int = 1025
}
