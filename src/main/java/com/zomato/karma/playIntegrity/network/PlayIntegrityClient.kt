/*
 * Blocking contract for submitting an integrity token and fetching per-tenant config; both return
 * the raw Retrofit Response, so callers check the status code and the possibly null body
 * themselves.
 */
package com.zomato.karma.playIntegrity.network

import com.zomato.karma.IntegrityEvent

import retrofit2.Response

interface PlayIntegrityClient {

    fun setToken(
        tenant: String,
        token: String,
        event: IntegrityEvent,
        packageName: String,
        appType: String,
    ): Response<SetTokenResponse>

    fun getConfig(tenant: String, appType: String): Response<PlayIntegrityConfigResponse>

}
