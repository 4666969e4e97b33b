/*
 * Singleton of lazily computed integer flags; the two fragment configs read the base flags on
 * first access and cache the result.
 */
package com.zomato.ui.android.utils

object LocationFlagConfigHolder {
    @JvmField
    val locationDefaultIcon: Lazy<Int> = lazy { 4 }

    @JvmField
    val locationUnderlineExtended: Lazy<Int> = lazy { 2 }

    @JvmField
    val locationImageEnabled: Lazy<Int> = lazy { 8 }

    @JvmField
    val tabsFragmentFlagsConfig: Lazy<Int> = lazy {
        val isImageEnabled: Int = locationImageEnabled.value
        return@lazy isImageEnabled
    }

    @JvmField
    val fwFragmentFlagsConfig: Lazy<Int> = lazy {
        val isLocationExtended = locationUnderlineExtended.value
        val defaultIcon = locationDefaultIcon.value
        // A bitwise OR merges both flags, so 2 or 4 gives 6.
        return@lazy isLocationExtended or defaultIcon
    }
}
