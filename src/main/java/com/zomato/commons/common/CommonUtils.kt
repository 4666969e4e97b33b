package com.zomato.commons.common

import android.webkit.CookieManager

/**
 * Shared state that web pages read.
 */
class CommonUtils private constructor() {

    /**
     * Writes the session's cookies through, so the next page load sees them.
     */
    fun refresh() {
        CookieManager.getInstance().flush()
    }

    companion object {
        private val sharedInstance by lazy { CommonUtils() }

        @JvmStatic
        fun getInstance(): CommonUtils = sharedInstance
    }
}
