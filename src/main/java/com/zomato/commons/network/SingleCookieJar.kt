/*
 * Cookie jar that sends only the cookie given at construction, or none if it is null, with every
 * request. On each response it records just that cookie under the URL and drops the server's
 * cookies.
 */
package com.zomato.commons.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SingleCookieJar(private val cookie: Cookie?) : CookieJar {

    private val cookieStore = HashMap<HttpUrl, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        cookie?.let { cookies.add(it) }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieList = mutableListOf<Cookie>()
        cookie?.let { cookieList.add(it) }
        cookieStore[url] = cookieList
    }
}
