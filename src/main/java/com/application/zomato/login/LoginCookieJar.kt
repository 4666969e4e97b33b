/*
 * OkHttp cookie jar for login requests that keeps every cookie in one in-memory list and gives the
 * same list for every request URL. saveFromResponse appends each response cookie. When a shared
 * preference flag is set, loadForRequest first replaces the list with three or four fresh cookies:
 * code verifier, force server only when enabled, callback URL and client id. It then clears the
 * flag, so the rebuild happens once each time the flag is set.
 */
package com.application.zomato.login

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class LoginCookieJar : CookieJar {

    var cookieStore: ArrayList<Cookie> = ArrayList()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Rebuilding drops every cookie saved from earlier responses.
        if (BasePreferencesManager.getBoolean("refresh cookie_store", false)) {
            cookieStore.clear()
            val newStore = ArrayList<Cookie>()
            val cookie = Cookie.Builder()
            cookie.domain(OauthUrls.cookieDomain)
            cookie.name("zxcv")
            cookie.value(BasePreferencesManager.getString("code_verifier", ""))
            newStore.add(cookie.build())

            /**
             *  Cookie to pass server details.
             */
            val networkConfig = NetworkConfigHolder
            if (networkConfig.isForceServerEnabled("Zomato")) {
                val forceServerCookie = Cookie.Builder()
                forceServerCookie.domain(OauthUrls.cookieDomain)
                forceServerCookie.name("forceserver")
                forceServerCookie.value(networkConfig.getConfig("Zomato").forceServer ?: "")
                newStore.add(forceServerCookie.build())
            }

            /**
             * Adding rurl cookie
             */
            val cookieRurl = Cookie.Builder()
            cookieRurl.domain(OauthUrls.cookieDomain)
            cookieRurl.name("rurl")
            cookieRurl.value(OauthUrls.callbackUrl)
            newStore.add(cookieRurl.build())

            /**
             * Adding cid cookie
             */
            val cid = if (networkConfig.useAlternateClientId("Zomato")) "YOUR_ALTERNATE_CLIENT_ID" else "YOUR_CLIENT_ID"
            val cookieCid = Cookie.Builder()
            cookieCid.domain(OauthUrls.cookieDomain)
            cookieCid.name("cid")
            cookieCid.value(cid)
            newStore.add(cookieCid.build())

            // The flag is cleared only after the new list is in place. If building a cookie
            // throws, the flag stays set and the next load tries again.
            cookieStore = newStore
            BasePreferencesManager.putBoolean("refresh cookie_store", false)
        }
        // Duplicates are removed by key a, keeping the last one. Responses are appended, so a
        // newer stored cookie wins over an older one with the same key; expired ones are dropped.
        return cookieStore.asReversed().distinctBy { cookie -> cookie.name }
            .filter { cookie -> cookie.expiresAt > System.currentTimeMillis() }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.addAll(cookies)
    }
}
