package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told when a sheet, popup or tooltip goes away; each call is a no-op unless overridden.
 */
interface DismissListener {
    fun onDismiss() {}

    fun onDismissed() {}

    fun onDismissRequested() {}

    fun onSheetDismissed() {}
}
