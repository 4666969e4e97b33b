/*
 * Compares rail items for list diffing: a pair of PillData is matched by its filter's ID and
 * content, and any other pair falls back to equals.
 */
package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

/**
 * Pills are the same item when their filter ids match, and the same content when their filter
 * data is equal.
 */
class PillDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        val oldPill = oldItem as? PillRenderer.PillData
        val newPill = newItem as? PillRenderer.PillData
        return if (oldPill != null && newPill != null) {
            // Two pills whose data is null both give null and so count as the same item.
            oldPill.data?.ID == newPill.data?.ID
        } else {
            // A mixed pair, one pill and one other item, also falls back to equals.
            oldItem == newItem
        }
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        val oldPill = oldItem as? PillRenderer.PillData
        val newPill = newItem as? PillRenderer.PillData
        return if (oldPill != null && newPill != null) {
            // isDisabled is compared too, so disabling a pill rebinds it even when its filter is
            // unchanged; other fields such as prefixImageResId are not compared.
            oldPill.data == newPill.data && oldPill.isDisabled == newPill.isDisabled
        } else {
            oldItem == newItem
        }
    }
}
