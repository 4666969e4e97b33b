/*
 * Comparator that sorts filter pills by their isApplied flag, with the operands reversed.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Puts applied filter pills first.
class PillAppliedComparator : Comparator<UniversalRvData> {
    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        // Swapping the operands puts true ahead of false, because compareValues ranks false below
        // true. Pills with equal flags compare as 0. Non-FilterItem data throws
        // ClassCastException.
        return compareValues(
            ((second as PillRenderer.PillData).data as FilterObject.FilterItem).isApplied,
            ((first as PillRenderer.PillData).data as FilterObject.FilterItem).isApplied
        )
    }
}
