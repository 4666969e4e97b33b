package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import retrofit2.Response

/**
 * Config calls whose paths are taken from ApiConstants, so callers need not build them.
 */
object ServiceExtensions {

    suspend fun getPubSubConfig(service: ChatApiService): Response<PubSubConfigResponse> =
        service.getPubSubConfig(ApiConstants.getPubSubConfig())

    suspend fun getAppConfig(service: ChatApiService): Response<AppConfigResponse?> =
        service.getAppConfig(ApiConstants.getAppConfig())
}
