package com.library.zomato.ordering.searchv14.filterv14

import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FilterActionListener

interface SearchFilterTrackingProvider : FilterActionListener {

    fun getFilterTrackingData(): SearchTrackingHelperData?

    /**
     * The dialog height is in pixels and is fixed by the implementer instead of being measured.
     */
    override fun getDialogFixedMaxHeight(): Int
}
