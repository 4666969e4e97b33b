/*
 * Comparator that sorts filter pills by priority, with larger values placed earlier.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Orders applied filter pills by descending priority.
 */
class AppliedFilterPriorityComparator2 : Comparator<UniversalRvData> {


    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        // Putting second before first reverses compareValues. If priority can be null, null sorts
        // last, because compareValues ranks null below every value. Any non-FilterItem pill data
        // throws ClassCastException.
        return compareValues(((second as PillRenderer.PillData).data as FilterObject.FilterItem).priority,((first as PillRenderer.PillData).data as FilterObject.FilterItem).priority )
    }
}
