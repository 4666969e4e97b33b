/*
 * Pushes LiveData emissions into the fragment's adapter. Kind 0 replaces the list with the emitted
 * items, and any other kind just redraws the current items.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AdapterUpdateObserver(val fragment: OrderForSomeOneFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                // This assumes kind-0 sources emit an ArrayList of UniversalRvData. When the
                // adapter is null, nothing happens.
                fragment.adapter?.replaceItems(it as ArrayList<UniversalRvData>)
            }
            else -> {
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

}
