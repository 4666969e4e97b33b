package com.zomato.android.zcommons.webview

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a url in a Chrome custom tab over the given activity; nothing opens without a url or an
 * activity.
 */
object ZChromeCustomTab {

    @JvmStatic
    fun openUrl(url: String?, activity: Activity?) {
        if (url.isNullOrEmpty() || activity == null) return
        CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
            .launchUrl(activity, Uri.parse(url))
    }

    @JvmStatic
    fun open(url: String?, activity: Activity?) = openUrl(url, activity)

    @JvmStatic
    fun launch(url: String?, activity: Activity?) = openUrl(url, activity)

    @JvmStatic
    fun onCustomTabClicked(url: String?, activity: Activity?) = openUrl(url, activity)
}
