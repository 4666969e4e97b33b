/*
 * Implements NetworkConfig2 for the payments SDK, mostly with fixed answers: flags are false,
 * counts are zero, and the lifecycle, token and logging hooks do nothing. The three constructor
 * values are the only per-instance state. basicAuth feeds both the headers map and the auth header
 * pair, and the interceptor list is handed back unchanged. The baseUrl string is what the API key,
 * country code and session id getters return. Only getLanguage and getAppVersion read state from
 * outside the class, from NetworkUtils and from PaymentsSdk.sdkComponent.
 */
package payments.zomato.paymentkit.network

import android.util.Pair
import com.application.zomato.network.NetworkConstants
import com.zomato.commons.network.NetworkConfig2
import com.zomato.commons.network.utils.NetworkUtils
import okhttp3.Interceptor
import payments.zomato.paymentkit.common.PaymentsSdk
import retrofit2.CallAdapter
import retrofit2.Converter
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class PaymentNetworkConfig(private val baseUrl: String,
                           private val basicAuth: String = "",
                           private val list: List<Interceptor> = ArrayList()) : NetworkConfig2 {

    override fun isDebuggable() = false

    override fun isNetworkAvailable() = false

    override fun getRetryCount() = 0

    override fun onAppStop() {}

    override fun onAppStart() {}

    /**
     * Builds a new map on each call and adds the authorization entry only when basicAuth has a
     * non-whitespace character, so the default empty string gives an empty map.
     */
    override fun getHeaders() = HashMap<String, String>().apply {
        if (basicAuth.isNotBlank()) {
            put("authorization", "$basicAuth")
        }
    }

    override fun getDeviceId(): String {
        return ""
    }

    override fun getConnectTimeout(): Int {
        return 0
    }

    override fun getInterceptors(): List<Interceptor> {
        return list
    }

    override fun getUserAgent(): String {
        return "YOUR_API_KEY"
    }

    override fun getAccessToken(): String {
        return "YOUR_CLIENT_ID"
    }

    override fun isSecureMode(): Boolean {
        return false
    }

    override fun getCityAndCountry(): String {
        return ""
    }

    override fun getBaseUrl(): String {
        return ""
    }

    override fun getApiKey(): String {
        return baseUrl
    }

    override fun getPlatform(): String {
        return ""
    }

    override fun setAuthToken(token: String?) {

    }

    override fun initialize() {}

    override fun getCurrentUserId(): String {
        return "v0"
    }

    override fun isUserLoggedIn() = false

    override fun refreshToken() {
    }

    override fun isFirstLaunch() = false

    override fun flushLogs() {
    }

    /**
     * Appends an app_version parameter to the device query string built by NetworkUtils.
     */
    override fun getLanguage() = NetworkUtils.getDeviceQueryParams() + "&app_version=3.8.3"

    /**
     * Returns 0 while PaymentsSdk.sdkComponent is null, so the API version is reported only once
     * the SDK component is set.
     */
    override fun getAppVersion() = if (PaymentsSdk.sdkComponent != null) {
        NetworkConstants.apiVersion
    } else {
        0
    }

    /**
     * Each call creates a new AtomicBoolean, so a value set on one returned instance is not seen
     * by the next call.
     */
    override fun getRetryFlag() = AtomicBoolean(false)

    override fun getRefreshFlag() = AtomicBoolean(false)

    override fun clearUserData() {}
    /**
     * Unlike getHeaders, this pair is built even when basicAuth is blank, and it uses an
     * upper-case key name.
     */
    override fun getAuthHeader(): Pair<String, String> {
        return Pair("AUTHORIZATION", basicAuth)
    }

    override fun getCountryCode(): String {
        return baseUrl
    }

    override fun getSessionId(): String {
        return baseUrl
    }

    override fun scheduleRetry() {}

    override fun getCallAdapterFactories() = ArrayList<CallAdapter.Factory>()

    override fun getConverterFactories() = ArrayList<Converter.Factory>()

    override fun resetRefreshFlag() {}

    override fun setDebugMode(debugMode: Boolean) {}
}
