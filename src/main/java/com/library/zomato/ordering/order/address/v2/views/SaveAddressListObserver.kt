/*
 * Serves two SaveAddressFragment streams through one Observer class, chosen by type. Type 0
 * refreshes the adapter row holding an item that changed. Any other type copies text into the view
 * model's input, but only when the screen is mapless.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SaveAddressListObserver(
    @JvmField val fragment: SaveAddressFragment,
    // Selects which of the fragment's streams this observer handles
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val universalRvData = value as UniversalRvData?
                if (universalRvData != null && fragment.isAdded) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // indexOf matches by equals and returns -1 when the item is absent. The
                        // range check also covers items and itemCount disagreeing.
                        val indexOf = adapter.items.indexOf(universalRvData)
                        if (indexOf >= 0 && indexOf < adapter.itemCount) {
                            adapter.notifyItemChanged(indexOf)
                        }
                    }
                }
            }
            else -> {
                val text = value as String?
                if (fragment.isMapless()) {
                    fragment.viewmodel.inputText.value = text
                }
            }
        }
    }
}
