/*
 * Holds per-client network settings and builds a query-string-style user agent from device
 * details. Constructing one through create also installs a NetworkRequirementsImpl on the
 * AuthInterceptor singleton. The most recently created config is therefore the one every
 * intercepted request uses, and one must exist before the first request.
 */
package payments.zomato.network.retrofit

import android.os.Build
import java.net.URLEncoder
import payments.zomato.commons.BuildConfig
import payments.zomato.commons.PaymentsTracker
import payments.zomato.commons.TokenFetcher

class RetrofitConfig private constructor(
        val serviceType: String,
        val countryId: String,
        token: String,
        tokenFetcher: TokenFetcher,
        deviceUuid: String,
        val authConfig: AuthConfig?,
        val tracker: PaymentsTracker?,
        val companyId: String,
        val appEnv: String?
) {

    var accessToken: String = token
        set(value) {
            field = value
        }

    var deviceUuid: String = deviceUuid
        set(value) {
            field = value
        }

    val userAgent: String

    init {
        val userAgentBuilder = StringBuilder()
        var deviceInfo = "&source=android_market&version=" + Build.VERSION.RELEASE
        // URLEncoder with "UTF-8" declares a checked exception. If encoding fails, manufacturer,
        // brand and model are all left out.
        try {
            deviceInfo += "&device_manufacturer=" + URLEncoder.encode(
                Build.MANUFACTURER,
                "UTF-8"
            ) + "&" + "device_brand=" +
                    URLEncoder.encode(Build.BRAND, "UTF-8") + "&" +
                    "device_model=" + URLEncoder.encode(
                Build.MODEL,
                "UTF-8"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Example result:
        // "&source=android_market&version=13&device_manufacturer=...&device_brand=...&device_model=...&api_version=N&app_version=3.8.3".
        userAgentBuilder.append(deviceInfo).append("&api_version=")
            .append(BuildConfig.VERSION_CODE.toInt()).append("&app_version=3.8.3")
        userAgent = userAgentBuilder.toString()
        // This is done last in init, after userAgent is assigned, since the headers getter reads
        // it.
        AuthInterceptor.requirements = NetworkRequirementsImpl(this, tokenFetcher)
    }

    companion object {
        fun create(
                serviceType: String, countryId: String,
                accessToken: String, deviceUuid: String, companyId: String,
                appEnv: String? = null, tracker: PaymentsTracker? = null,
                tokenFetcher: TokenFetcher,
                authConfig: AuthConfig?
        ): RetrofitConfig {
            return RetrofitConfig(
                    serviceType, countryId, accessToken, tokenFetcher, deviceUuid, authConfig, tracker,
                    companyId, appEnv
            )
        }
    }
}
