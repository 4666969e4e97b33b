/*
 * Read-only app identity and request values, such as endpoint, keys, locale, session, device and
 * brand, which the app supplies to the commons kit.
 */
package com.zomato.android.zcommons.init

interface AppInfoProvider {
    val baseUrl: String
    val apiKey: String
    val appVersion: String
    val locale: String
    val accessToken: String
    val countryCode: String
    val currentLocale : String
    val sessionId: String
    val platformName: String
    val deviceId: String
    val clientId: String
    val userAgent: String
    val region: String
    val brandName: String
}
