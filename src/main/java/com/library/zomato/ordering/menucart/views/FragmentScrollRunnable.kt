/*
 * Runnable that performs one of two deferred UI updates, chosen by the constructor used. For
 * MenuTabFragment it scrolls the list so a position sits below the sticky header. For
 * ZWalletDashboardFragment it tells the adapter that an item's selection changed. The shared
 * Ref.IntRef is written in the menu case, so the caller can read back the offset. In the wallet
 * case it is only read, and its value goes into the selection payload.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import kotlin.jvm.internal.Ref
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

class FragmentScrollRunnable : Runnable {
    val ref: Ref.IntRef
    val fragment: BaseFragment
    val position: Int
    /**
     * A type of 0 marks the MenuTabFragment form and 1 marks the ZWalletDashboardFragment form.
     * run() casts the fragment according to this value, so each constructor has to set the
     * matching type.
     */
    val type: Int

    constructor(ref: Ref.IntRef, fragment: MenuTabFragment, position: Int) {
        this.type = 0
        this.ref = ref
        this.fragment = fragment
        this.position = position
    }

    constructor(fragment: ZWalletDashboardFragment, position: Int, ref: Ref.IntRef) {
        this.type = 1
        this.fragment = fragment
        this.position = position
        this.ref = ref
    }

    override fun run() {
        val type = this.type
        if (type == 0) {
            val offsetRef = this.ref
            val fragment = this.fragment as MenuTabFragment
            val number = this.position
            val stickyHeaderContainer = fragment.stickyHeaderContainer

            // The header height is scaled by scrollRatio and the product is truncated to Int.
            val marginHeight = (stickyHeaderContainer.measuredHeight * fragment.scrollRatio).toInt()
            // The offset is stored in the ref before scrolling. For example, a header measuring
            // 150 with a ratio of 0.5 stores 75.
            offsetRef.element = marginHeight
            val layoutManager = fragment.recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                // The item is placed that many pixels below the top edge. If the layout manager is
                // not linear, the scroll is skipped, but the ref has already been set.
                layoutManager.scrollToPositionWithOffset(number, marginHeight)
            }
        } else {
            val fragment = this.fragment as ZWalletDashboardFragment
            val number = this.position
            val selectionRef = this.ref
            val adapter = fragment.adapter
            if (adapter != null) {
                // The SelectionChanged payload lets the item do a partial bind instead of a full
                // rebind. When the adapter is null, nothing happens.
                adapter.notifyItemChanged(
                    number,
                    HorizontalListVR.HorizontalVRPayload.SelectionChanged(selectionRef.element)
                )
            }
        }
    }
}
