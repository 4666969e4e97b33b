package com.application.zomato.login

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Cookie jar for the login flow. It rebuilds a fixed set of cookies whenever the "refresh
 * cookie_store" preference is true.
 */
class LoginCookieJar : CookieJar {

    var cookieStore: ArrayList<Cookie> = ArrayList()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // This check runs on every request. The flag is reset to false after the rebuild, so the
        // rebuild happens once each time the flag is set.
        if (BasePreferencesManager.getBoolean("refresh cookie_store", false)) {
            // A rebuild drops every cookie saved from earlier responses.
            cookieStore.clear()
            val newStore = ArrayList<Cookie>()
            val cookie = Cookie.Builder()
            cookie.b()
            cookie.c("zxcv")
            cookie.d(BasePreferencesManager.getString("code_verifier", ""))
            newStore.add(cookie.a())

            /**
             *  Cookie to pass server details.
             */
            val networkConfig = NetworkConfigHolder
            // The forceserver cookie is added only when force-server is enabled. If no value is
            // configured, it is sent as an empty string.
            if (networkConfig.isForceServerEnabled("Zomato")) {
                val forceServerCookie = Cookie.Builder()
                forceServerCookie.b()
                forceServerCookie.c("forceserver")
                forceServerCookie.d(networkConfig.getConfig("Zomato").forceServer ?: "")
                newStore.add(forceServerCookie.a())
            }

            /**
             * Adding rurl cookie
             */
            val cookieRurl = Cookie.Builder()
            cookieRurl.b()
            cookieRurl.c("rurl")
            cookieRurl.d(OauthUrls.callbackUrl)
            newStore.add(cookieRurl.a())

            /**
             * Adding cid cookie
             */
            val cid = if (networkConfig.useAlternateClientId("Zomato")) "YOUR_ALTERNATE_CLIENT_ID" else "YOUR_CLIENT_ID"
            val cookieCid = Cookie.Builder()
            cookieCid.b()
            cookieCid.c("cid")
            cookieCid.d(cid)
            newStore.add(cookieCid.a())

            cookieStore = newStore
            BasePreferencesManager.putBoolean("refresh cookie_store", false)
        }
        // Duplicates are removed by key a, keeping the first one. Responses are appended, so an
        // older stored cookie wins over a newer one with the same key.
        return cookieStore.distinctBy { cookie -> cookie.a }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Appends without replacing, so the store grows with every response until the next
        // refresh.
        cookieStore.addAll(cookies)
    }
}
