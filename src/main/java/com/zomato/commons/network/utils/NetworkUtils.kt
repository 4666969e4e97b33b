/*
 * Collects helpers for the network layer: reading and decoding OkHttp response bodies, describing
 * device, locale and connectivity as parameter maps or query fragments, parsing query strings,
 * serializing objects and classifying URLs. Many public functions are aliases over a few core
 * ones, such as getVersionMap, getNetworkDescription, getOperatorName, getQueryMap and
 * getDecodedBodyStream, so changing a core function changes every alias. The one cached value in
 * use is the partner-app flag, fixed after its first lookup with a context. Several helpers take
 * their context from AppContextProvider or CommonServices, which must be set up first.
 */
package com.zomato.commons.network.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.zomato.commons.common.CommonServices
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.NetworkConfigHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.GZIPInputStream
import javax.net.ssl.SSLException
import okhttp3.Response

object NetworkUtils {
    private var cachedValue: String? = null

    /**
     * Buffers the whole body, then reads a clone of the buffer, so the bytes stay in the source
     * for whoever consumes the response next. A closed source, a null body or any read failure
     * gives "" after logging through the communicator.
     */
    @JvmStatic
    fun readResponseBody(response: Response): String {
        return try {
            val source = response.body!!.source()
            if (!source.isOpen) return ""
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            buffer.clone().readString(Charset.defaultCharset())
        } catch (ex: Exception) {
            NetworkConfigHolder.communicator!!.logAndPrintException(ex)
            ""
        }
    }


    private var partnerAppInstalled: String? = null

    /**
     * Reads the system-wide configuration rather than the app's, returning the first locale's BCP
     * 47 tag (e.g. "en-US"); an empty locale list or a NullPointerException gives "".
     */
    @JvmStatic
    fun getSystemLocaleTag(): String {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val locale = Resources.getSystem().configuration.locales
                    if (locale.size() != 0) {
                        return locale[0].toLanguageTag()
                    }
                } else {
                    return Resources.getSystem().configuration.locale.toLanguageTag()
                }
            } catch (ex: NullPointerException) {
                NetworkConfigHolder.communicator!!.logAndPrintException(ex)
            }
            return ""
        }

    /**
     * Maps a language and country to the code the server expects: ("pt", "BR") gives "por", ("es",
     * "CL") gives "es_cl", and ("in", any) gives "id", "in" being the legacy Java code for
     * Indonesian. Unmatched input such as ("es", "MX") is returned as given, case included.
     */
    @JvmStatic
    fun normalizeLanguage(language: String, country: String): String {
        var lang = language
        if (language.equals("pt", ignoreCase = true) && country.equals("PT", ignoreCase = true)) {
            lang = "pt"
        } else if (language.equals("pt", ignoreCase = true) && country.equals("BR", ignoreCase = true)) {
            lang = "por"
        } else if (language.equals("in", ignoreCase = true)) {
            lang = "id"
        } else if (language.equals("es", ignoreCase = true) && country.equals("CL", ignoreCase = true)) {
            lang = "es_cl"
        } else if (language.equals("cs", ignoreCase = true)) {
            lang = "cs"
        } else if (language.equals("sk", ignoreCase = true)) {
            lang = "sk"
        } else if (language.equals("pl", ignoreCase = true)) {
            lang = "pl"
        } else if (language.equals("it", ignoreCase = true)) {
            lang = "it"
        }
        return lang
    }


    /**
     * Values come decoded from Uri; for a repeated name getQueryParameter returns only the first
     * value, and a missing or empty query gives an empty map.
     */
    @JvmStatic
    fun getQueryParams(uri: Uri): HashMap<String, String?> {
        val query = HashMap<String, String?>()
        if (!TextUtils.isEmpty(uri.query)) {
            val names = uri.queryParameterNames
            for (name in names) {
                query[name] = uri.getQueryParameter(name)
            }
        }
        return query
    }

    /**
     * Throws if AppContextProvider has no application context yet.
     */
    @JvmStatic
    fun getCurrentOperatorName(): String = getOperatorName(AppContextProvider.appContext!!)

    /**
     * A missing TelephonyManager throws inside the try and, like any other failure or an empty
     * operator name, leaves "UNKNOWN".
     */
    @JvmStatic
    fun getOperatorName(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var carrierName = "UNKNOWN"
        try {
            val temp = manager!!.networkOperatorName
            if (!temp.isEmpty()) {
                carrierName = temp
            }
        } catch (ignored: Throwable) {
        }
        return carrierName
    }

    /**
     * Gives "wifi", or "mobile_" plus the telephony type (e.g. "mobile_CDMA"), or "Unknown" for
     * other transports such as ethernet, or "Not connected" when there is no active network.
     */
    @JvmStatic
    fun getNetworkDescription(context: Context): String {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        return ni?.let {
            if (it.type == ConnectivityManager.TYPE_WIFI) {
                "wifi"
            } else if (it.type == ConnectivityManager.TYPE_MOBILE) {
                "mobile_" + getNetworkTypeName(context)
            } else "Unknown"
        } ?: "Not connected"
    }

    @JvmStatic
    fun getCurrentNetworkTypeName(): String = getNetworkTypeName(AppContextProvider.appContext!!)

    @JvmStatic
    fun getNetworkTypeName(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val networkTypeId: Int
        // From API 30 the telephony manager is not queried and "UNKNOWN " is returned; below that,
        // types absent from the when also give "UNKNOWN ".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return "UNKNOWN "
        } else {
            networkTypeId = manager!!.networkType
            when (networkTypeId) {
                TelephonyManager.NETWORK_TYPE_1xRTT -> "1xRTT"
                TelephonyManager.NETWORK_TYPE_CDMA -> "CDMA"
                TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE "
                TelephonyManager.NETWORK_TYPE_EHRPD -> "EHRPD "
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "EVDO_0 "
                TelephonyManager.NETWORK_TYPE_EVDO_A -> "EVDO_A "
                TelephonyManager.NETWORK_TYPE_EVDO_B -> "EVDO_B "
                TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS "
                TelephonyManager.NETWORK_TYPE_HSDPA -> "HSDPA "
                TelephonyManager.NETWORK_TYPE_HSPA -> "HSPA "
                TelephonyManager.NETWORK_TYPE_HSPAP -> "HSPAP "
                TelephonyManager.NETWORK_TYPE_HSUPA -> "HSUPA "
                TelephonyManager.NETWORK_TYPE_IDEN -> "IDEN "
                TelephonyManager.NETWORK_TYPE_LTE -> "LTE "
                TelephonyManager.NETWORK_TYPE_UMTS -> "UMTS "
                else -> "UNKNOWN "
            }
        }
    }

    /**
     * --------------------------------------------------------------
     * Method for creating an object as a byte array for serialization
     * --------------------------------------------------------------
     *
     * @param object Any object to be serialized
     * @return byte[] in the case that an object is serialized
     * @throws IOException in the case that the object cannot be serialized
     */
    @JvmStatic
    @Throws(IOException::class)
    fun serialize(`object`: Any?): ByteArray {
        val bos = ByteArrayOutputStream()
        val out = ObjectOutputStream(bos)
        // A non-Serializable object throws NotSerializableException, which is an IOException; null
        // is written as a null reference.
        out.writeObject(`object`)
        // Closing flushes ObjectOutputStream's block buffer, so bos holds every byte only after
        // this line.
        out.close()
        return bos.toByteArray()
    }

    @JvmStatic
    fun parseQueryString(query: String?): HashMap<String, String?> {
        val queryParams = HashMap<String, String?>()
        if (TextUtils.isEmpty(query)) {
            return queryParams
        }
        // Each pair splits at its first "=", so "a=b=c" gives key "a" and value "b=c"; pairs
        // without "=" are skipped, and a repeated key keeps its last value. URLDecoder turns "+"
        // into a space, and a malformed % escape throws IllegalArgumentException, which is not
        // caught here.
        val pairs = query!!.split("&").toTypedArray()
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            if (idx != -1) {
                try {
                    queryParams[URLDecoder.decode(pair.substring(0, idx), StandardCharsets.UTF_8.name())] =
                        URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8.name())
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        return queryParams
    }

    @JvmStatic
    fun getDeviceQueryParams(): String {
        // Starts with "&" so it can be appended to an existing query; the OS release goes in
        // unencoded while maker, brand and model are encoded. If encoding fails, only source and
        // version are returned.
        return try {
            "&source=android_market" + "&version=" + Build.VERSION.RELEASE +
                    "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, StandardCharsets.UTF_8.name()) +
                    "&device_brand=" + URLEncoder.encode(Build.BRAND, StandardCharsets.UTF_8.name()) +
                    "&device_model=" + URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name())
        } catch (ex: Exception) {
            ex.printStackTrace()
            "&source=android_market&version=" + Build.VERSION.RELEASE
        }
    }

    @JvmStatic
    @Throws(IllegalStateException::class, IOException::class)
    fun getDecodedBodyStream(response: Response): InputStream {
        val stream = response.body!!.source().inputStream()
        val contentEncoding = response.header("Content-Encoding")
        // Only a Content-Encoding of gzip, in any case, is unwrapped; GZIPInputStream reads the
        // gzip header at construction, so a body that is not really gzip fails here with an
        // IOException.
        return if (contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)) {
            GZIPInputStream(stream)
        } else stream
    }

    @JvmStatic
    fun getLocaleParams(): HashMap<String, String> {
            // Four entries: city_id is the stored integer as text, "-1" when none is stored, and
            // lang is normalizeLanguage of the default locale.
            val queryParams = HashMap<String, String>(4)
            val language = Locale.getDefault().language
            val androidLanguage = Locale.getDefault().language
            val androidCountry = Locale.getDefault().country
            val cityId = "" + BasePreferencesManager.getInt(
                "city_id",
                -1
            )
            queryParams["lang"] = normalizeLanguage(language, androidCountry)
            queryParams["android_language"] = androidLanguage
            queryParams["android_country"] = androidCountry
            queryParams["city_id"] = cityId
            return queryParams
        }

    @JvmStatic
    fun getLocaleQueryString(): String {
        // Same fields as getLocaleParams without city_id, and not URL-encoded.
        val language = Locale.getDefault().language
        val androidLanguage = Locale.getDefault().language
        val androidCountry = Locale.getDefault().country
        return "&lang=" + normalizeLanguage(language, androidCountry) +
                "&android_language=" + androidLanguage +
                "&android_country=" + androidCountry
    }

    @JvmStatic
    fun isPartnerAppInstalled(context: Context?): String? {
        // The answer is worked out once per process, on the first call with a non-null context,
        // and reused after that: a null context before then returns null, and later installs or
        // removals are not seen. It is "true" when any activity resolves the intent action.
        if ((partnerAppInstalled.isNullOrEmpty()) && context != null) {
            val intent = Intent("com.daldelia.customerapp.IS_CALVIZO_INSTALLED")
            if (intent.resolveActivity(context.packageManager) != null) {
                partnerAppInstalled = "true"
            } else {
                partnerAppInstalled = "false"
            }
        }
        return partnerAppInstalled
    }

    @JvmStatic
    fun isCdnUrl(url: String): Boolean {
        // Substring test on the whole string, so the CDN host appearing anywhere, even in a path
        // or query, counts.
        return url.contains("cdn.app.example")
    }

    @JvmStatic
    fun isCertUrl(url: String): Boolean {
        // Exact string equality, trailing slash included: the same host with a path, or without
        // the slash, does not match.
        return (url == "https://cert1.app.example/" ||
                url == "https://cert2.app.example/" ||
                url == "https://cert3.app.example/")
    }

    /**
     * True only when an active network exists and is connected, not merely connecting.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
            val connectivityManager: ConnectivityManager =
                CommonServices.getInstance().context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetInfo != null && activeNetInfo.isConnected
        }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // Without a context the app context is asked, as the no-argument form does.
        val connectivityManager =
            (context ?: CommonServices.getInstance().context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = connectivityManager.activeNetworkInfo
        return activeNetInfo != null && activeNetInfo.isConnected
    }

    @JvmStatic
    fun isSslPinningError(e: Exception): Boolean {
        // Any SSLException subtype counts, as does any exception whose message contains the
        // pinning error marker; a null message gives false.
        return (e is SSLException) || e.message?.contains(
            "ERR_SSL_PINNED_KEY_NOT_IN_CERT_CHAIN"
        ) == true
    }

    // True for the web host over http(s), or when the tag is enabled and its configured name is a dev one.
    @JvmStatic
    fun isDevUrl(tag: String, url: String?): Boolean {
        if (!TextUtils.isEmpty(url) && Uri.parse(url!!) != null) {
            val mUri = Uri.parse(url)
            // The scheme must be exactly lowercase "http" or "https", while the host compares
            // ignoring case and must be one of two exact names, so other subdomains do not match.
            return (("http" == mUri.scheme || "https" == mUri.scheme)
                    && ("www.app.example".equals(mUri.host, ignoreCase = true) ||
                    "app.example".equals(mUri.host, ignoreCase = true))) ||
                    (NetworkConfigHolder.isCacheEnabled(tag) &&
                            NetworkConfigHolder.getNameForTag(tag)?.contains("zdev") == true)
        }
        return false
    }

    /**
     * Read on each access, so it follows whatever context CommonServices currently holds.
     */
    private val defaultContext: Context
        get() = CommonServices.getInstance().context

    /**
     * The device (OS version, maker, brand, model) and locale parameters, as a new map that the
     * caller may add to.
     */
    @JvmStatic
    fun getVersionMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["source"] = "android_market"
        map["version"] = Build.VERSION.RELEASE
        map["device_manufacturer"] = Build.MANUFACTURER
        map["device_brand"] = Build.BRAND
        map["device_model"] = Build.MODEL
        // The four locale entries go in last, giving nine keys in all; no key overlaps, so nothing
        // is overwritten.
        map.putAll(getLocaleParams())
        return map
    }

    /**
     * Each alias below calls getVersionMap afresh, so every caller gets its own mutable map.
     */
    @JvmStatic
    fun getDefaultParams(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getCommonParams(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getCommonRequestParams(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getCommonQueryParams(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getDefaultQueryParams(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getDefaultQueryMap(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getRequestParams(): HashMap<String, String> = getVersionMap()

    @JvmStatic
    fun getNetworkParams(): HashMap<String, String> = getVersionMap()

    /**
     * The same parameters as getVersionMap, as a query string fragment ("&source=...&lang=...").
     */
    @JvmStatic
    fun getUrlParams(): String = getDeviceQueryParams() + getLocaleQueryString()

    /**
     * Yields the device fields plus lang, android_language and android_country, but no city_id,
     * unlike getVersionMap.
     */
    @JvmStatic
    fun getCommonUrlParams(): String = getUrlParams()

    /**
     * The headers of the main ("Zomato") network config.
     */
    @JvmStatic
    fun getDefaultHeaders(): HashMap<String, String> = NetworkConfigHolder.getHeaders("Zomato")

    @JvmStatic
    fun getNetworkHeaders(): HashMap<String, String> = getDefaultHeaders()

    /**
     * Gives "" when the config has no user agent.
     */
    @JvmStatic
    fun getUserAgent(): String = NetworkConfigHolder.getConfig("Zomato").userAgent ?: ""

    @JvmStatic
    fun getUserAgentSuffix(): String = ""

    @JvmStatic
    fun getUserId(): String = BasePreferencesManager.getUserId().toString()

    /**
     * 0 when no country id is stored.
     */
    @JvmStatic
    fun getCountryId(): Int = BasePreferencesManager.getInt("country_id", 0)

    @JvmStatic
    fun getDeviceLanguage(): String = Locale.getDefault().language

    /**
     * The app language sent to the server, as in the "lang" locale parameter.
     */
    @JvmStatic
    fun getVersionString(): String = normalizeLanguage(Locale.getDefault().language, Locale.getDefault().country)

    @JvmStatic
    fun getLatitude(): Double = com.zomato.android.locationkit.utils.LocationHelper.getLatitude()

    @JvmStatic
    fun getLongitude(): Double = com.zomato.android.locationkit.utils.LocationHelper.getLongitude()

    /**
     * System display metrics in pixels, for the whole device rather than any app window.
     */
    @JvmStatic
    fun getDeviceWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getDeviceHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * JvmOverloads also emits a no-argument form for Java callers that uses defaultContext.
     */
    @JvmStatic
    @JvmOverloads
    fun getNetworkType(context: Context = defaultContext): String = getNetworkDescription(context)

    @JvmStatic
    fun getNetworkState(context: Context): String = getNetworkDescription(context)

    @JvmStatic
    fun getConnectionType(context: Context): String = getNetworkDescription(context)

    @JvmStatic
    fun getNetworkInfo(): String = getNetworkDescription(defaultContext)

    @JvmStatic
    @JvmOverloads
    fun getNetworkOperator(context: Context = defaultContext): String = getOperatorName(context)

    @JvmStatic
    fun getNetworkOperatorName(): String = getOperatorName(defaultContext)

    /**
     * The active network's subtype ("LTE", "HSPA" ...), or "" when there is none.
     */
    @JvmStatic
    fun getNetworkSubtype(): String {
        val cm = defaultContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives "".
        return cm.activeNetworkInfo?.subtypeName ?: ""
    }

    /**
     * The active network's estimated downstream bandwidth in kbps, 0 when unknown.
     */
    @JvmStatic
    fun getNetworkSpeed(): Int {
        val cm = defaultContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork needs API 23, so older devices always report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return 0
        // Missing capabilities give 0.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.linkDownstreamBandwidthKbps ?: 0
    }

    /**
     * Aliases of isNetworkAvailable with the same result.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isInternetConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun getCalvizoInstalledParam(context: Context?): String? = isPartnerAppInstalled(context)

    @JvmStatic
    @Throws(IllegalStateException::class, IOException::class)
    fun getResponseStream(response: Response): InputStream = getDecodedBodyStream(response)

    @JvmStatic
    @Throws(IllegalStateException::class, IOException::class)
    fun getInputStream(response: Response): InputStream = getDecodedBodyStream(response)

    @JvmStatic
    fun getResponseBody(response: Response): String = readResponseBody(response)

    @JvmStatic
    @Throws(IOException::class)
    fun serializeObject(`object`: Any?): ByteArray = serialize(`object`)

    /**
     * The object's serialized bytes, as stored in upload rows (read back by deserializing).
     */
    @JvmStatic
    @Throws(IOException::class)
    fun toJson(src: Any?): ByteArray = serialize(src)

    /**
     * The decoded query parameters of a query string ("a=1&b=2"), skipping pairs without "=".
     */
    @JvmStatic
    fun getQueryMap(query: String?): HashMap<String, String> {
        val map = HashMap<String, String>()
        for ((key, value) in parseQueryString(query)) {
            // Drops null values to narrow the map type to non-null strings.
            if (value != null) map[key] = value
        }
        return map
    }

    @JvmStatic
    fun getParamsMap(query: String?): HashMap<String, String> = getQueryMap(query)

    @JvmStatic
    fun parseQuery(query: String?): HashMap<String, String> = getQueryMap(query)

    @JvmStatic
    fun splitQuery(query: String?): HashMap<String, String> = getQueryMap(query)

    @JvmStatic
    fun queryToMap(query: String?): HashMap<String, String> = getQueryMap(query)

    @JvmStatic
    fun parseQueryParams(query: String?): HashMap<String, String> = getQueryMap(query)

    @JvmStatic
    fun getQueryParamsMap(query: String?): HashMap<String, String> = getQueryMap(query)

    /**
     * Passes the still-encoded query so that decoding happens once, after splitting; a decoded
     * query would split on an "&" or "=" that was escaped inside a value. A URI without a query
     * gives an empty map.
     */
    @JvmStatic
    fun getMapFromUri(uri: Uri): HashMap<String, String> = getQueryMap(uri.encodedQuery)

    @JvmStatic
    fun isZmtcdnUrl(host: String): Boolean = isCdnUrl(host)

    /**
     * Substring test anywhere in the string; null gives false.
     */
    @JvmStatic
    fun isCameraUrl(host: String?): Boolean = host?.contains("camera") == true

    /**
     * True for a CDN match or an exact cert URL; null gives false.
     */
    @JvmStatic
    fun shouldSkipLogging(url: String?): Boolean = url != null && (isCdnUrl(url) || isCertUrl(url))

    /**
     * True for the app's own hosts (app.example and its subdomains).
     */
    @JvmStatic
    fun isFirstPartyUrl(url: String?): Boolean {
        // A null URL, or one without a host such as a relative path, gives false.
        val host = Uri.parse(url ?: return false).host ?: return false
        // The suffix includes the dot, so a host like "notapp.example" does not count as a
        // subdomain.
        return host.equals("app.example", ignoreCase = true) || host.endsWith(".app.example", ignoreCase = true)
    }
}
