package com.calvizo.calvizoCommonsKit.network.interceptor

import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.utils.address.AddressHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppFlavor
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Location and device id are read on every request, so each call carries the current
        // values; an unset android_id is still sent as an empty header.
        val requestBuilder = original.newBuilder()
            .header("lat", AddressHelper.getLocation().latitude.toString())
            .header("lon", AddressHelper.getLocation().longitude.toString())
            .header(
                "device_id",
                SynchronousPreferencesManager.getString("android_id", "")
            )

        val cookie =
            SynchronousPreferencesManager.getString("Cookie", "")
        // An empty stored cookie adds no header, so the request keeps any Cookie it already had.
        if (cookie.isNotEmpty()) {
            requestBuilder.header("Cookie", cookie)
        }

        // The age-consent header is added only when this flavor string equals "production", and
        // only when ageConsentGranted is non-null.
        if (HostAppFlavor.LIT.flavor == "production") {
            ageConsentGranted?.let {
                requestBuilder.header("x-age-consent-granted", it.toString())
            }
        }

        val request = requestBuilder.build()
        val response = chain.proceed(request)
        // Every Set-Cookie header is read and its name=value pair is merged into the stored cookie;
        // responses without one leave the stored value untouched.
        val newSetCookie = response.headers("Set-Cookie")
            .map { it.substringBefore(';').trim() }
            .filter { it.isNotEmpty() }
        if (newSetCookie.isNotEmpty()) {
            val merged = LinkedHashMap<String, String>()
            (cookie.split(';') + newSetCookie).map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { merged[it.substringBefore('=').trim()] = it }
            SynchronousPreferencesManager.putStringSync("Cookie", merged.values.joinToString("; "))
        }
        return response
    }
}
