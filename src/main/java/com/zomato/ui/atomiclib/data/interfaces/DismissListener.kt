package com.zomato.ui.atomiclib.data.interfaces

/**
 * Told when a sheet, popup or tooltip goes away; each call is a no-op unless overridden.
 */
interface DismissListener {
    fun onDismiss() {}

    fun onDismissed() {}

    fun onDismissRequested() {}

    fun onSheetDismissed() {}

    fun onPopupShown() {}

    fun onPopupDismissed() {}

    fun onPopupCancelled() {}

    fun onInstallRequested() {}

    /** The user's answer (accepted or not) to an AR prompt. */
    fun onArTracked(isAccepted: Boolean) {}
}
