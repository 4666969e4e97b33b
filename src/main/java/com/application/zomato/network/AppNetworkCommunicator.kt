/*
 * Supplies the network kit with the app's request headers, base URL, platform, version, country
 * and retry settings, and routes its logging to Logcat and the exception logger. Most settings are
 * read on each call from the shared network preferences, so a changed staging server or build flag
 * shows on the next request. Cronet, dynamic token renewal, response body logging and sampling
 * stay off, while network checks and the callback executor stay on. The remaining hooks do nothing
 * here.
 */
package com.application.zomato.network

import android.util.Log
import com.application.zomato.app.AppLifecycleHandler
import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.utils.buildHeaders
import com.zomato.commons.common.CommonLogger
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * The app's side of the network kit: its headers, base url and settings from
 * ZomatoApp.networkPreferences, and its logging. Handed to NetworkConfigHolder at startup.
 */
class AppNetworkCommunicator : CommonLogger {

    /**
     * A getter, not a stored field: every call reads the app-wide preferences object again.
     */
    private val preferences: NetworkPreferences
        get() = ZomatoApp.networkPreferences

    override fun getHeaders(): Map<String, String> = buildHeaders()

    override fun getBaseUrl(tag: String?): String = preferences.getBaseUrl()

    override fun getAppType(): String = preferences.getPlatform()

    override fun getAppVersion(): String = preferences.getAppVersion().toString()

    override fun getCountryId(): Int = NetworkUtils.getCountryId()

    override fun getComponent(): String = "consumer"

    /**
     * A null URL gives an empty page name.
     */
    override fun getPageName(url: HttpUrl?): String = url?.encodedPath ?: ""

    /**
     * The page name is the simple class name of the current context, such as an activity; it is
     * empty when there is none.
     */
    override fun getCurrentPageName(): String =
        AppLifecycleHandler.getCurrentContext()?.javaClass?.simpleName ?: ""

    override fun isDynamicRenewTokenEnabled(): Boolean = false

    /**
     * Callbacks reach the screens on the main thread, which their LiveData and views need.
     */
    override fun shouldUseCallbackExecutor(): Boolean = true

    override fun isCronetEnabled(): Boolean = false

    /**
     * With the shared preferences this follows the build type: secure mode is off on debuggable
     * builds, so pinning is disabled only there.
     */
    override fun isPinningDisabled(): Boolean = !preferences.isSecureMode()

    override fun isNetworkCheckEnabled(): Boolean = true

    override fun isLoggingEnabled(): Boolean = preferences.isLogEnabled()

    override fun isResponseBodyLoggingEnabled(): Boolean = false

    override fun isSamplingReport(request: Request?): Boolean = false

    /**
     * The preferences give 3, so at most 3 retries.
     */
    override fun maxRetryCount(): Long = preferences.getRetryCount().toLong()

    override fun retryBaseDelayMillis(): Long = 1000L

    override fun handleResponse(request: Request?, response: Response?) {}

    override fun log(message: String?) {
        // A null message is logged as an empty string, and nothing is logged while logging is off.
        if (isLoggingEnabled()) Log.d("Network", message ?: "")
    }

    override fun logAndPrintException(throwable: Throwable?) {
        ExceptionLogger.logException(throwable)
    }

    override fun onTagInitializeException() {}

    override fun onParsingError() {}

    override fun flush() {}

    override fun flushPending() {}
}
