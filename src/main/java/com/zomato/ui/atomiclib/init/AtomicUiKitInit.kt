package com.zomato.ui.atomiclib.init

import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider

/**
 * The library's globals under the name some callers use; everything reads AtomicLibGlobals.
 */
object AtomicUiKitInit {
    val provider: AtomicLibConfigProvider?
        get() = AtomicLibGlobals.provider

    @JvmStatic
    fun getColor(colorId: Int): Int = AtomicLibGlobals.getColor(colorId)

    @JvmStatic
    fun logException(throwable: Throwable) {
        AtomicLibGlobals.logThrowable(throwable)
    }
}
