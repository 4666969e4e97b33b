package com.zomato.android.zcommons.filters.interfaces

/**
 * Reads, for tracking, the filter keys applied when the sheet opened and the keys selected now.
 */
class FilterTrackingHelper(listener: FilterApplyListener) {

    val filterHandler = AppliedFilters(listener)

    val filterManager: AppliedFilters
        get() = filterHandler

    class AppliedFilters(private val listener: FilterApplyListener) {
        fun getInitialAppliedFilters(): Set<String> = listener.getAllKeys()

        fun getCurrentAppliedFilters(): Set<String> = listener.getSelectedKeys()

        fun getInitialFilters(): Set<String> = getInitialAppliedFilters()

        fun getCurrentFilters(): Set<String> = getCurrentAppliedFilters()
    }
}
