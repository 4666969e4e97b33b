/*
 * Receives an item paired with a change payload, finds the item's position in the adapter and
 * posts a partial change notification for it.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class `CrystalBottomSheetFragmentV2$observeLiveData$12`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (Pair<UniversalRvData, Any>) -> Unit {

    override fun invoke(pair: Pair<UniversalRvData, Any>) {
        val fragment = `this$0`
        val universalRvData = pair.first
        val changePayload = pair.second
        val index = fragment.adapter?.items?.indexOf(universalRvData)
        // The notify goes ahead only for positions of 0 or more; indexOf gives -1 for an item not
        // in the list, and a null adapter or list gives null.
        if ((index ?: -1) >= 0 && index != null) {
            fragment.recyclerView?.post {
                // The pair's second element is sent as the payload, so bound holders can update
                // partially.
                `this$0`.adapter?.notifyItemChanged(index, changePayload)
            }
        }
    }
}
