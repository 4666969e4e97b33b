package com.zomato.android.zcommons.baseinterface

/**
 * Told when a bottom sheet has been dismissed.
 */
interface BottomSheetDismissListener {
    fun onBottomSheetDismissed()
}
