/*
 * Observer for a menu tab fragment with three modes. Mode 0 applies a shared observer to each
 * visible holder. Mode 1 opens the order schedule selector. Any other mode refreshes items with a
 * stepper payload.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment

class MenuTabObserver3(val fragment: MenuTabFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                fragment.forEachVisibleHolder(MenuCustomSheetDismissedObserver)
            }
            1 -> {
                // The selector opens only when the host activity is a MenuCartActivity; otherwise
                // the pair is never read.
                val pair = t as Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>?
                (fragment.activity as? MenuCartActivity)?.openOrderScheduleSelector(pair!!.first, pair.second)
            }
            else -> {
                // A null payload is ignored.
                val stepperPayload = t as StepperPayload?
                stepperPayload?.let {
                    fragment.refreshItemsWithPayload(it)
                }
            }
        }
    }
}
