/*
 * Contract for starting an app config fetch that reports to the listener.
 */
package com.library.zomato.ordering.appconfig

import com.application.zomato.main.AppConfigListener

interface AppConfigFetcher {
    fun fetchAppConfig(callback: AppConfigListener)
}
