/*
 * Declares the Retrofit suspend endpoints for media upload, callback sessions, pub-sub config and
 * server-driven requests. Methods with a fixed path resolve it against the Retrofit base URL,
 * while the @Url methods take their whole endpoint from the caller. Each call returns a Retrofit
 * Response, so a non-2xx status comes back as an unsuccessful response rather than an exception.
 */
package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.CallbackSessionRequest
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.response.InitiateUploadResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Calls of the callback screen, and the requests the server asks for through a request action.
 */
interface ChatCoreApiService {

    /**
     * MediaFileBody becomes the request body through whatever converter the Retrofit instance is
     * built with.
     */
    @POST("user/media/initiateUpload")
    suspend fun initiateUpload(@Body body: MediaFileBody): Response<InitiateUploadResponse>

    /**
     * Sends one part of a multipart upload; the part's tag comes back in the ETag header.
     */
    @PUT("user/media/uploadPart")
    suspend fun uploadPart(
        @Query("key") key: String,
        @Query("uploadID") uploadId: String,
        @Query("partNumber") partNumber: Int,
        @Body part: RequestBody,
    ): Response<ResponseBody>

    /**
     * Sends no body, so the POST carries only the caller-given URL; a null body type lets an empty
     * reply come back without a value.
     */
    @POST
    suspend fun closeCallbackRequest(@Url url: String): Response<StartCallbackSessionResponse?>

    /**
     * Same response type as the other callback calls, but the session request goes as the body.
     */
    @POST
    suspend fun getOrCreateCallbackConversation(
        @Url url: String,
        @Body request: CallbackSessionRequest,
    ): Response<StartCallbackSessionResponse?>

    @POST
    suspend fun requestCallAgain(@Url url: String): Response<StartCallbackSessionResponse?>

    @GET("user/pubsubconfig")
    suspend fun getPubSubConfig(): Response<PubSubConfigResponse?>

    /**
     * Each map entry becomes one query parameter, added after any query already in the URL.
     */
    @GET
    suspend fun dynamicRequest(
        @Url url: String,
        @QueryMap params: Map<String, String>,
    ): Response<DynamicRequestResponse>

    @POST
    suspend fun dynamicRequestWithBody(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): Response<DynamicRequestResponse>
}
