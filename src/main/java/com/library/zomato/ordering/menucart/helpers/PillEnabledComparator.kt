/*
 * Comparator that sorts filter pills by whether they are enabled, using the negated disabled flag.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Puts enabled filter pills before disabled ones.
class PillEnabledComparator : Comparator<UniversalRvData> {
    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        // A null disabled value counts as enabled: !(null ?: false) is true. Reversing the
        // operands then places true, the enabled pills, before false.
        return compareValues(
            !(((second as PillRenderer.PillData).data as FilterObject.FilterItem).disabled ?: false),
            !(((first as PillRenderer.PillData).data as FilterObject.FilterItem).disabled ?: false)
        )
    }
}
