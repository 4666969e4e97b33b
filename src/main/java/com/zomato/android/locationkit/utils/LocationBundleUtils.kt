/*
 * Carries a LocationSearchActivityStarterConfig through a Bundle under the "config" key, and maps
 * a search source string to a line of business.
 */
package com.zomato.android.locationkit.utils

import android.os.Bundle

object LocationBundleUtils {
    @JvmStatic
    fun toBundle(starterConfig: LocationSearchActivityStarterConfig): Bundle {
        val b = Bundle()
        b.putSerializable("config", starterConfig)
        return b
    }

    @JvmStatic
    fun fromBundle(bundle: Bundle?): LocationSearchActivityStarterConfig {
        val result: LocationSearchActivityStarterConfig =
            if (bundle != null && bundle.containsKey("config")) {
                // If the value under "config" is not this config type, the cast throws, and a
                // stored null throws too because the target type is non-null.
                bundle.getSerializable("config") as LocationSearchActivityStarterConfig
            } else {
                // A null bundle or a missing key gives a default config.
                LocationSearchActivityStarterConfig()
            }
        return result
    }

    /**
     * Only QUICK_GROCERY's source maps to CALVIZO; null or any other string gives O2.
     */
    @JvmStatic
    fun getLineOfBusiness(source: String?): String = if (source != null &&
        source == LocationSearchSource.QUICK_GROCERY.source
    ) {
        LineOfBusiness.CALVIZO.value
    } else {
        LineOfBusiness.O2.value
    }
}
