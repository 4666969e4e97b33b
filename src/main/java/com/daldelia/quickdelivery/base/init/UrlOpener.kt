package com.daldelia.quickdelivery.base.init

import android.content.Context

/**
 * Every parameter is nullable, so implementations must cope with a null context or url.
 */
interface UrlOpener {
    /**
     * Open the given url
     * @param [context] The context of the app
     * @param [url] The URL to open
     * @param [referer] Referer passed along with the url
     * @param [backAction] Back action passed along with the url
     */
    fun openUrl(context: Context?, url: String?, referer: String?, backAction: String?)
}
