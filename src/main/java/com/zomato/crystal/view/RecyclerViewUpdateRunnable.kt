package com.zomato.crystal.view

/**
 * Runs after the bottom sheet list's pending layout and reports its completely visible items.
 */
class RecyclerViewUpdateRunnable(private val fragment: CrystalBottomSheetFragmentV2) : Runnable {
    override fun run() = fragment.notifyCompletelyVisibleItemEvent()
}
