/*
 * Login cookie jar that guards loads and saves with the instance lock and swaps in a whole new
 * list rather than changing one in place. Response cookies are put in front, so distinctBy in
 * loadForRequest keeps the newest cookie for each name. No expiry filter is applied. When the
 * shared refresh flag is set, the next load rebuilds the list through refreshCookieStore, which
 * also clears the flag.
 */
package com.application.zomato.login

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class LoginCookieJarV2 : CookieJar {

    /**
     * Volatile makes a list assigned under the lock visible to threads that read the field without
     * taking it.
     */
    @Volatile
    var cookieStore: List<Cookie> = emptyList()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        synchronized(this) {
            if (BasePreferencesManager.getBoolean("refresh cookie_store", false)) {
                refreshCookieStore()
            }
            return cookieStore.distinctBy { cookie -> cookie.name }
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        synchronized(this) {
            // Example: store [a=1] plus response [a=2] gives [a=2, a=1], and the next load returns
            // only a=2.
            cookieStore = cookies + cookieStore
        }
    }

    fun refreshCookieStore() {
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

        // Assigned in one step, so a reader never sees a half-built list.
        cookieStore = newStore
        BasePreferencesManager.putBoolean("refresh cookie_store", false)
    }
}
