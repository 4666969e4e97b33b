/*
 * Comparator for sorting filter pills, highest priority first.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Orders applied filter pills by descending priority.
class AppliedFilterPriorityComparator : Comparator<UniversalRvData> {
    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        // The arguments are swapped to get a descending order. For example, priorities 3 and 1
        // give compareValues(1, 3), which is negative, so 3 stays ahead. Any element that is not a
        // PillData holding a FilterItem throws ClassCastException.
        return compareValues(((second as PillRenderer.PillData).data as FilterObject.FilterItem).priority,((first as PillRenderer.PillData).data as FilterObject.FilterItem).priority )
    }
}
