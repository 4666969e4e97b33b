/*
 * Refreshes a matching form field in the save-address list or scrolls to a position, depending on
 * the type fixed at construction.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2ViewRenderer

class SaveAddressScrollObserver(val fragment: SaveAddressFragment,
                                val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // Refresh the form field whose id matches the emitted value
                val id = t as String?
                val index = fragment.adapter?.items?.indexOfFirst { it is FormFieldDataType2 && it.id.equals(id, false) }
                if (index != null && index != -1) {
                    // Passing a payload lets the row handle a partial update instead of a full
                    // rebind.
                    fragment.adapter?.notifyItemChanged(index, FormFieldType2ViewRenderer.Payload.ValidatePayload(true))
                }
            }
            else -> fragment.scrollToPosition(t as Int? ?: return)
        }
    }
}
