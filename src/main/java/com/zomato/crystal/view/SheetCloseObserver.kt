/*
 * Notifies the activity interaction of a sheet close, whatever flag arrives.
 */
package com.zomato.crystal.view

class SheetCloseObserver(private val fragment: CrystalFragmentV2) :
    Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        fragment.activityInteraction?.onSheetClose()
    }
}
