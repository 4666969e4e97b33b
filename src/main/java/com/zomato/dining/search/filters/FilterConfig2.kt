package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FilterActionListener

/**
 * Implementations must supply a fixed maximum dialog height and may return null tracking data.
 */
interface FilterConfig2: FilterActionListener {
    override fun getDialogFixedMaxHeight(): Int

    fun getFilterTrackingData(): SearchTrackingHelperData?
}
