package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

/**
 * Callbacks for the sheet's visibility lifecycle. Cancelling is reported separately from hiding.
 */
interface BottomSheetActionListener {

    fun onSheetShown()

    fun onSheetHidden()

    fun onSheetCancelled()

    /**
     * The sheet's collected results were sent; called just before onSheetCancelled on dismiss.
     */
    fun onResultSent()
}
