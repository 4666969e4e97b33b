package com.zomato.crystal.view

/**
 * Once the bottom sheet list is laid out, its completely visible items are reported.
 */
class CrystalLayoutManagerCallback(private val fragment: CrystalBottomSheetFragmentV2) : () -> Unit {
    override fun invoke() = fragment.notifyCompletelyVisibleItemEvent()
}
