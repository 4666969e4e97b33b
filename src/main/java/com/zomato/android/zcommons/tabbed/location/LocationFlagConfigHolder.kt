/*
 * Holds location snippet bit flags as lazy ints; the composite configs are bitwise ORs, so
 * FW_FRAGMENT_FLAGS_CONFIG is 2 or 4 = 6.
 */
package com.zomato.android.zcommons.tabbed.location

object LocationFlagConfigHolder {
    val LOCATION_DEFAULT_ICON = lazy { 4 }

    val LOCATION_UNDERLINE_EXTENDED = lazy { 2 }

    val LOCATION_IMAGE_ENABLED = lazy { 8 }

    val flagConfig = lazy { LOCATION_IMAGE_ENABLED.value }

    val FW_FRAGMENT_FLAGS_CONFIG = lazy { LOCATION_UNDERLINE_EXTENDED.value or LOCATION_DEFAULT_ICON.value }
}
