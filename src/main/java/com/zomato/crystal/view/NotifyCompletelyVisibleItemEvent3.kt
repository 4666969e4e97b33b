/*
 * Suspending block that calls the fragment's defaultScrollStopped with the fragment's current
 * recycler view and adapter.
 */
package com.zomato.crystal.view

import kotlinx.coroutines.CoroutineScope

internal class `CrystalBottomSheetFragmentV2$notifyCompletelyVisibleItemEvent$3`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = `this$0`
        val recyclerView = fragment.recyclerView
        // Both are read when the block runs, and if either the recycler view or the adapter is
        // null, nothing happens.
        if (recyclerView != null) {
            val adapter = fragment.adapter
            if (adapter != null) {
                fragment.defaultScrollStopped(recyclerView, adapter)
            }
        }
    }
}
