/*
 * Adapts the Retrofit service to the client contract, filling the same gateway and service path
 * segments from constructor values on every call and wrapping the arguments into the matching
 * request body before running the request synchronously.
 */
package com.zomato.karma.playIntegrity.network

import com.zomato.karma.IntegrityEvent

import retrofit2.Response

class PlayIntegrityClientImpl(
    private val service: PlayIntegrityService,
    private val gatewayIdentifier: String,
    private val serviceType: String,
) : PlayIntegrityClient {

    override fun setToken(
        tenant: String,
        token: String,
        event: IntegrityEvent,
        packageName: String,
        appType: String,
    ): Response<SetTokenResponse> {
        // execute() blocks the calling thread and throws IOException on network failure, while a
        // non-2xx reply still returns a Response whose body is null.
        return service.postToken(
            url = gatewayIdentifier,
            serviceType = serviceType,
            request = SetTokenRequest(tenant, token, packageName, event.eventName, appType),
        )
            .execute()
    }

    override fun getConfig(tenant: String, appType: String): Response<PlayIntegrityConfigResponse> {
        return service.fetchConfig(
            url = gatewayIdentifier,
            serviceType = serviceType,
            request = ConfigRequest(tenant, appType),
        ).execute()
    }

}
