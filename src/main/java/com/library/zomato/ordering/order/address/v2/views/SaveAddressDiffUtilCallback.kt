/*
 * Decides which save-address rows the list diff treats as unchanged.
 */
package com.library.zomato.ordering.order.address.v2.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2

class SaveAddressDiffUtilCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // If either row is a form field, it is never reported as the same item, so it is replaced
        // rather than updated in place.
        return if (oldItem is FormFieldDataType2 || newItem is FormFieldDataType2) {
            false
        } else {
            oldItem == newItem
        }
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // Compares by identity, not equals, so an equal but newly built object still counts as
        // changed and is rebound.
        return oldItem === newItem
    }
}
