/*
 * Pushes a new item list into the fragment's adapter and plays the layout animation only while
 * isSelectionPending is false, then sets that flag so later updates skip the animation. After the
 * next layout, it runs the bottom sheet height check.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HelperAdapterListUpdater(private val fragment: GenericCartFragment) : Function1<List<UniversalRvData>, Unit> {
    override fun invoke(list: List<UniversalRvData>) {
        fragment.adapter?.setData(list)
        if (!fragment.isSelectionPending) {
            fragment.isSelectionPending = true
            fragment.binding?.recyclerView?.scheduleLayoutAnimation()
        }
        fragment.binding?.recyclerView?.let { ViewUtils2.runOnLayout(it) { BottomSheetPostLayoutListener(fragment)(it) } }
    }
}
