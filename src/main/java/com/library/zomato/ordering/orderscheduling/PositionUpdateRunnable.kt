/*
 * When run, reads the fragment's defaultItemPosition at that moment, passes it to
 * applySelectedStyle, asks the adapter to rebind that row, and stores it in the shared oldPosRef
 * cell.
 */
package com.library.zomato.ordering.orderscheduling

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlin.jvm.internal.Ref

class PositionUpdateRunnable(
    private val fragment: OrderSchedulingTabFragment,
    private val adapter: UniversalAdapter,
    private val oldPosRef: Ref.ObjectRef<Int>
): Runnable {
    override fun run() {
        fragment.applySelectedStyle(fragment.defaultItemPosition)
        adapter.notifyItemChanged(fragment.defaultItemPosition)
        oldPosRef.element = fragment.defaultItemPosition
    }
}
