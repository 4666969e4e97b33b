package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Pages the bot opens over the chat, such as the item selection page.
 */
interface ChatService {

    @GET("user/bot/fetchPage")
    suspend fun fetchPage(
        @Query("questionId") questionId: String,
        @Query("conversationId") conversationId: String,
        @QueryMap params: Map<String, String>,
    ): Response<FetchPageResponse>
}
