/*
 * Feeds the save-address list into the fragment's adapter or scrolls it to a position, depending
 * on the type fixed at construction.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SaveAddressListObserver2(val fragment: SaveAddressFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // This is a non-null cast, so a null list throws.
                val list = value as List<*>
                // A list holding only a separator has no content to show yet
                if (list.isNotEmpty() && (list.size != 1 || list[0] !is SeparatorItemData)) {
                    fragment.adapter?.setItems(list as List<UniversalRvData>, true)
                    // The shimmer is hidden only after real items arrive. An empty or
                    // separator-only list leaves the loading placeholder showing.
                    fragment.binding.saveAddressShimmerView.visibility = View.GONE
                }
            }
            else -> fragment.scrollToPosition(value as Int)
        }
    }
}
