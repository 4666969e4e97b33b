/*
 * Supplies AuthInterceptor with values drawn from a RetrofitConfig. The token reads and writes the
 * config's accessToken, so a refreshed token persists there. headers and formParams build fresh
 * maps on every access, so they reflect the current token and the default Locale.
 */
package payments.zomato.network.retrofit

import java.util.Locale
import payments.zomato.commons.BuildConfig
import payments.zomato.commons.TokenFetcher

class NetworkRequirementsImpl constructor(
        private val config: RetrofitConfig,
        override val tokenFetcher: TokenFetcher
) : NetworkRequirements {

    override var token: String
        get() = config.accessToken
        set(value) {
            config.accessToken = value
        }

    override val headers: HashMap<String, String>
        get() {
            val headers = HashMap<String, String>()
            headers["X-CONSUMER"] = "zomato_pas_android_sdk"
            headers["X-APP-VERSION"] = BuildConfig.VERSION_CODE.toString()
            // AuthInterceptor replaces this header after a token fetch.
            headers["X-PAS-TOKEN"] = config.accessToken
            val lang = Locale.getDefault().language
            val country = Locale.getDefault().country
            // Languages not matched below pass through as the bare language code. Example: pt-BR
            // gives "por", es-CL gives "es_cl", and es-ES stays "es".
            var locale = lang
            if (lang.equals("pt", ignoreCase = true) && country.equals(
                    "PT",
                    ignoreCase = true
                )
            ) {
                locale = "pt"
            } else if (lang.equals("pt", ignoreCase = true) && country.equals(
                    "BR",
                    ignoreCase = true
                )
            ) {
                locale = "por"
            } else if (lang.equals("in", ignoreCase = true)) {
                locale = "id"
            } else if (lang.equals("es", ignoreCase = true) && country.equals(
                    "CL",
                    ignoreCase = true
                )
            ) {
                locale = "es_cl"
            } else if (lang.equals("cs", ignoreCase = true)) {
                locale = "cs"
            } else if (lang.equals("sk", ignoreCase = true)) {
                locale = "sk"
            } else if (lang.equals("pl", ignoreCase = true)) {
                locale = "pl"
            } else if (lang.equals("it", ignoreCase = true)) {
                locale = "it"
            } else if (lang.equals("hi", ignoreCase = true)) {
                locale = "hi"
            }
            headers["X-PAS-LOCALE"] = locale
            headers["X-USER-AGENT"] = config.userAgent
            headers["x-device-uuid"] = config.deviceUuid
            headers["x-company-id"] = config.companyId
            // Hard-coded SDK version, matching app_version in RetrofitConfig's user agent.
            val version = "3.8.3"
            headers["X-SDK-VERSION-NAME"] = version
            // x-app-env is sent only when the config has a value for it.
            config.appEnv?.let {
                headers["x-app-env"] = it
            }

            val authConfig = config.authConfig
            // Null or blank auth values are left out rather than sent as empty headers.
            if (authConfig != null) {
                authConfig.authorization?.takeIf(String::isNotBlank)?.let {
                    headers["AUTHORIZATION"] = it
                }
                authConfig.clientBaseUrl?.takeIf(String::isNotBlank)?.let {
                    headers["CLIENT_BASE_URL"] = it
                }
                authConfig.clientBasicAuth?.takeIf(String::isNotBlank)?.let {
                    headers["CLIENT_BASIC_AUTH"] = it
                }
                authConfig.forceServer?.takeIf(String::isNotBlank)?.let {
                    headers["FORCESERVER"] = it
                }
            }
            return headers
        }

    /**
     * AuthInterceptor appends these two params to every request body.
     */
    override val formParams: HashMap<String, String>
        get() {
            val formDetails = HashMap<String, String>()
            formDetails["service_type"] = config.serviceType
            formDetails["country_id"] = config.countryId
            return formDetails
        }
}
