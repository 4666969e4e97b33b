package com.zomato.chatsdk.baseClasses

/**
 * Told when a bottom sheet of the chat has been dismissed.
 */
interface BottomSheetDismissListener {
    fun onDismissed()
}
