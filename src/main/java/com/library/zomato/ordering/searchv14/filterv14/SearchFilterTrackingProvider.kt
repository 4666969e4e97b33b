package com.library.zomato.ordering.searchv14.filterv14

import android.content.Context
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FilterActionListener

interface SearchFilterTrackingProvider : FilterActionListener {

    fun getFilterTrackingData(): SearchTrackingHelperData?

    /**
     * The dialog height is in pixels and is fixed by the implementer instead of being measured.
     */
    override fun getDialogFixedMaxHeight(): Int

    /** The context the filter sheet opens in; none unless the implementer has a host to ask. */
    fun injectDialogContext(): Context? = null
}
