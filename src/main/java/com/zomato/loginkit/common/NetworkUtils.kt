package com.zomato.loginkit.common

import android.os.Build

/**
 * Query parameters that the login calls send along.
 */
object NetworkUtils {

    /**
     * The device (OS version, maker, brand, model) and locale parameters, as a new map that the
     * caller may add to.
     */
    @JvmStatic
    fun getVersionMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["source"] = "android_market"
        map["version"] = Build.VERSION.RELEASE
        map["device_manufacturer"] = Build.MANUFACTURER
        map["device_brand"] = Build.BRAND
        map["device_model"] = Build.MODEL
        map.putAll(com.zomato.commons.network.utils.NetworkUtils.getLocaleParams())
        return map
    }
}
