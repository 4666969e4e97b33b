package com.zomato.android.zcommons.genericbottomsheet

// Shared by several call sites; every kind simply runs the given action.
class BottomSheetRunnable(val kind: Int, val action: () -> Unit) : Runnable {
    override fun run() {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
