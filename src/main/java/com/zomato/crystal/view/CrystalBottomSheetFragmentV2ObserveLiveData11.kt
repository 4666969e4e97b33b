/*
 * Finds an updated list item in the fragment's adapter and notifies that position as changed, with
 * the same item as the payload.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class `CrystalBottomSheetFragmentV2$observeLiveData$11`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (UniversalRvData) -> Unit {

    override fun invoke(universalRvData: UniversalRvData) {
        val fragment = `this$0`
        val index = fragment.adapter?.items?.indexOf(universalRvData)
        if (index != null) {
            // Posting defers the notify until the recycler view's message queue runs, so it does
            // not land in the middle of a layout pass.
            fragment.recyclerView?.post {
                `this$0`.adapter?.notifyItemChanged(index, universalRvData)
            }
        }
    }
}
