package com.calvizo.calvizoCommonsKit.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object PackageUtils {

    /**
     * The package of the app that opens web links by default; null when none does.
     */
    @JvmStatic
    fun getBrowserPackageName(context: Context?): String? {
        context ?: return null
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        return context.packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?.activityInfo
            ?.packageName
    }

    /**
     * Opens the url in the given app.
     */
    @JvmStatic
    fun openUrlWithPackage(context: Context?, url: String?, packageName: String) {
        context ?: return
        url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
