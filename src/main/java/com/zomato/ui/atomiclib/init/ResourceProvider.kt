package com.zomato.ui.atomiclib.init

/**
 * Dimension look-ups through the library's application context.
 */
object ResourceProvider {
    @JvmStatic
    fun getDimensionPixelOffset(dimensionId: Int): Int = AtomicLibGlobals.getDimensionOffset(dimensionId)
}
