package com.zomato.ui.lib.utils.rv.helper

import androidx.annotation.CallSuper
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

/**
 * Compares items through the identification data of an [IdentificationProvider]:
 * `comparisonHash` in [areItemsTheSame] and `id` in [areContentsTheSame].
 * Items without identification data fall back to differing default ids.
 */
open class UniversalIdentificationDiffCallback<ITEM : UniversalRvData> : UniversalDiffCallback<ITEM>() {
    companion object {

    }

    @CallSuper
    override fun isSameItem(oldItem: ITEM, newItem: ITEM): Boolean {
        // The fallbacks differ, so two items without identification data never match and are
        // diffed as a removal plus an insertion.
        val oldId = (oldItem as? IdentificationProvider)?.identificationData?.comparisonHash ?: "old_id"
        val newId = (newItem as? IdentificationProvider)?.identificationData?.comparisonHash ?: "new_id"
        return oldId == newId
    }

    @CallSuper
    final override fun isSameContent(oldItem: ITEM, newItem: ITEM): Boolean {
        val oldId = (oldItem as? IdentificationProvider)?.identificationData?.id ?: "old_id"
        val newId = (newItem as? IdentificationProvider)?.identificationData?.id ?: "new_id"
        return oldId == newId
    }
}
