package com.library.zomato.ordering.menucart.helpers

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Orders applied filter pills by descending priority; pills whose data is not
 * a filter item are treated as having no priority.
 */
class AppliedFilterNullablePriorityComparator : Comparator<UniversalRvData> {


    /**
     * The soft cast yields a null priority for non-filter data. compareValues ranks null lowest,
     * so with swapped arguments those pills sort last.
     */
    override fun compare(first: UniversalRvData, second: UniversalRvData): Int {
        return  compareValues(
            ((second as PillRenderer.PillData).data as? FilterObject.FilterItem)?.priority,
            ((first as PillRenderer.PillData).data as? FilterObject.FilterItem)?.priority
        )
    }
}
