/*
 * Reads the app's own package info through the shared context and the latitude through
 * LocationHelper; a failed package lookup falls back to version code 0 or an empty name.
 */
package com.library.zomato.commonskit

import android.content.pm.PackageInfo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.android.locationkit.utils.LocationHelper

/**
 * App version and location values sent with requests and error reports.
 */
object CommonsKitUtils {

    /**
     * Any exception while getting the context or looking up the package is caught and becomes
     * null.
     */
    private fun packageInfo(): PackageInfo? = runCatching {
        val context = ResourceUtils.getContext()
        context.packageManager.getPackageInfo(context.packageName, 0)
    }.getOrNull()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int = packageInfo()?.versionCode ?: 0

    @JvmStatic
    fun getVersionName(): String = packageInfo()?.versionName ?: ""

    @JvmStatic
    fun getAppVersion(): String = getVersionName()

    @JvmStatic
    fun getLatitude(): Double = LocationHelper.getLatitude()
}
