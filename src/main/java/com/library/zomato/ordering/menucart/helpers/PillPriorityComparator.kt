/*
 * Comparator that sorts filter pills by their FilterItem priority, with higher values placed
 * earlier.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Orders filter pills by descending priority.
class PillPriorityComparator : Comparator<UniversalRvData> {
    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        // For example, first=2 and second=5 give compareValues(5, 2), which is positive, so 5
        // moves ahead. Wrong element types throw ClassCastException.
        return compareValues(
            ((second as PillRenderer.PillData).data as FilterObject.FilterItem).priority,
            ((first as PillRenderer.PillData).data as FilterObject.FilterItem).priority
        )
    }
}
