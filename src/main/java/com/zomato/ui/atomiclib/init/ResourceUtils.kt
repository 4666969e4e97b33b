package com.zomato.ui.atomiclib.init

/**
 * Resource look-ups through the library's application context.
 */
object ResourceUtils {
    @JvmStatic
    fun getColor(colorId: Int): Int = AtomicLibGlobals.getColor(colorId)
}
