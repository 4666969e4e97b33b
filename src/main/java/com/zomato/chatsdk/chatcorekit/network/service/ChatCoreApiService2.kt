/*
 * Extends ChatCoreApiService with app config and new-ticket form calls, so one Retrofit
 * implementation of this interface serves both sets of endpoints.
 */
package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.RaiseTicketRequest
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Calls of the new-ticket form, on top of the request-action calls of [ChatCoreApiService].
 */
interface ChatCoreApiService2 : ChatCoreApiService {

    @GET("user/appConfigV2")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    @GET
    suspend fun getNewTicketForm(@Url url: String): Response<NewTicketFormApiData>

    /**
     * The ticket is posted to a caller-given URL, with RaiseTicketRequest as the body.
     */
    @POST
    suspend fun raiseTicket(@Url url: String, @Body request: RaiseTicketRequest): Response<RaiseTicketResponse>
}
