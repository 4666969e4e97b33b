/*
 * Each run asks the bottom sheet fragment to notify its completely visible items.
 */
package com.zomato.crystal.view

class BottomSheetHideRunnable(val fragment: CrystalBottomSheetFragmentV2) :
    Runnable {
    override fun run() = fragment.notifyCompletelyVisibleItemEvent()
}
