package com.library.zomato.commonskit

/**
 * Read access to the commons-kit network configuration.
 */
object CommonsKitConfig {

    @JvmStatic
    fun getBaseUrl(): String = CommonsKitHelper.getBaseUrl()
}
