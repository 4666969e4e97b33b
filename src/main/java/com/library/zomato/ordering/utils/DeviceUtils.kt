package com.library.zomato.ordering.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * Device details for the request headers (the AR menu checks the device against them).
 */
object DeviceUtils {

    /**
     * The device's maker, model, Android version and total memory as a query string, e.g.
     * "brand=Google&model=Pixel 7&os_version=34&total_ram=8052654080"; null without a context.
     */
    @JvmStatic
    fun getDeviceDetails(context: Context?): String? {
        context ?: return null
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
        return "brand=${Build.MANUFACTURER}&model=${Build.MODEL}&os_version=${Build.VERSION.SDK_INT}&total_ram=${memoryInfo.totalMem}"
    }
}
