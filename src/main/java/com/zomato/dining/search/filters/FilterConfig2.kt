package com.zomato.dining.search.filters

import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FilterActionListener
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Implementations must supply a fixed maximum dialog height and may return null tracking data.
 */
interface FilterConfig2: FilterActionListener {
    override fun getDialogFixedMaxHeight(): Int

    fun getFilterTrackingData(): SearchTrackingHelperData?

    /**
     * Called when the filter dialog applies its selection: the keys applied, the keys removed and
     * the modal texts by key.
     */
    fun onFiltersAppliedFromDialog(appliedKeys: Set<String>, removedKeys: Set<String>, modalMap: Map<String, TextData>)
}
