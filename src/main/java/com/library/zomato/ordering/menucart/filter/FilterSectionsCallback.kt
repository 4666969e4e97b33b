/*
 * Extends FilterV14Callback with one more callback that receives a possibly null list of filter
 * sections and a possibly null tracker.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Callback
import com.zomato.android.zcommons.filters.data.FilterSections

interface FilterSectionsCallback : FilterV14Callback {
    fun onFilterSectionsReady(filterSections: List<FilterSections>?, tracker: MenuTracker2?)
}
