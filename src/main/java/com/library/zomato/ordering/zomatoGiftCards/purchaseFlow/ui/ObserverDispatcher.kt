/*
 * Acts as a LiveData observer whose integer type chooses what a change does. Types 0 to 3 forward
 * the value to a callback. Any other type pushes an emitted list of rows into the order summary
 * fragment's adapter.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ObserverDispatcher(val target: Any?, private val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Types 0 to 3 forward the value to a wrapped callback.
        when (type) {
            0 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            1 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            2 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            3 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            else -> {
                // Type 4 and above require the order summary fragment as target, or this cast
                // throws.
                target as GiftCardOrderSummaryFragment

                (data as ArrayList<UniversalRvData>?)?.let{ d ->
                    target.adapter?.let { adapter ->
                        adapter.replaceItems(d)
                    }
                }
            }
        }
    }


}
