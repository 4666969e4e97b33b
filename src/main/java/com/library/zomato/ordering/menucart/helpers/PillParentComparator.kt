/*
 * Comparator that sorts filter pills by whether their FilterItem has a parentModelID.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Puts filter pills that have a parent model first.
class PillParentComparator : Comparator<UniversalRvData> {
    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        // Each pill maps to true or false. Reversed operands put true (has a parent) first, and
        // pills with equal flags compare as 0, so a stable sort keeps their order.
        return compareValues(
            ((second as PillRenderer.PillData).data as FilterObject.FilterItem).parentModelID != null,
            ((first as PillRenderer.PillData).data as FilterObject.FilterItem).parentModelID != null
        )
    }
}
