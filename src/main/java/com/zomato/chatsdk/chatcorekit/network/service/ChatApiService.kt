/*
 * Declares the chat window's Retrofit endpoints as suspend functions, added to those inherited
 * from ChatCoreApiService. Calls taking @Url get their whole path from the caller, and
 * ApiConstants builds such paths with the flow prefix joined on. Calls whose path sits in the
 * annotation are resolved against the client's base URL without that prefix. Each returns a
 * Retrofit Response, so an HTTP error status comes back as a non-successful response, while a
 * network failure is thrown.
 */
package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFileBody
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.MultiMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.ReceiptsEventsBody
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.StartSessionRequest
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.CompleteUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.DeferredAppConfig
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.InitiateUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReceiptsEventsResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Calls of the chat window, CSAT and read receipts. Most paths are passed in, already joined to
 * the flow prefix.
 */
interface ChatApiService : ChatCoreApiService {

    /**
     * The path comes from the caller, such as ApiConstants.getOrCreateIssue(); the body type is
     * nullable, so callers must check it.
     */
    @POST
    suspend fun getOrCreateIssue(@Url url: String, @Body request: StartSessionRequest): Response<StartSessionResponse?>

    /**
     * clientId is sent as max_messages; when internalMessageId is null, Retrofit leaves
     * pivot_message_id out of the query.
     */
    @GET
    suspend fun getMessages(
        @Url url: String,
        @Query("max_messages") clientId: Int,
        @Query("older") older: Boolean,
        @Query("pivot_message_id") internalMessageId: String?,
        @Query("conversationId") conversationId: String,
    ): Response<GetMessageResponse?>

    /**
     * Like getMessages but with a non-null body type; a null pivot_message_id is also dropped from
     * the query.
     */
    @GET
    suspend fun getPollMessages(
        @Url urlString: String,
        @Query("max_messages") max_messages: Int,
        @Query("firstcall") firstcall: Boolean,
        @Query("pivot_message_id") pivot_message_id: String?,
        @Query("conversationId") conversationId: String,
    ): Response<GetMessageResponse>

    @POST("user/users/sendMessage")
    suspend fun sendMessage(@Body request: SendMessageRequest): Response<SendMessageResponse?>

    /**
     * The path comes from the caller, such as ApiConstants.userSendMultipleMessages().
     */
    @POST
    suspend fun sendMultiMessage(@Url url: String, @Body request: MultiMessageRequest): Response<MultiMessageResponse>

    /**
     * Posts a ReceiptsEventsBody to whatever path the caller supplies.
     */
    @POST
    suspend fun sendEventReceipts(@Url url: String, @Body body: ReceiptsEventsBody): Response<ReceiptsEventsResponse>

    /**
     * Takes a CompleteUploadedFileBody; the full path comes from the caller.
     */
    @POST
    suspend fun completeUpload(@Url url: String, @Body body: CompleteUploadedFileBody): Response<CompleteUploadResponse>

    /**
     * Both query values are non-null, so a conversation id and a message id must be known first.
     */
    @GET
    suspend fun getMediaUrl(
        @Url urlString: String,
        @Query("conversationId") conversationId: String,
        @Query("messageId") messageId: String,
    ): Response<MediaUrlResponse>

    /**
     * Posts a ZiaSubmitRequest to the path the caller supplies.
     */
    @POST
    suspend fun ziaSubmit(@Url url: String, @Body body: ZiaSubmitRequest): Response<ZiaSubmitResponse>

    /**
     * The body type is nullable, as it is for getAppConfig.
     */
    @GET
    suspend fun getDeferredAppConfig(@Url url: String): Response<DeferredAppConfig?>

    /**
     * The path comes from the caller, such as ApiConstants.getAppConfig().
     */
    @GET
    suspend fun getAppConfig(@Url url: String): Response<AppConfigResponse?>

    /**
     * The path comes from the caller, such as ApiConstants.getPubSubConfig().
     */
    @GET
    suspend fun getPubSubConfig(@Url url: String): Response<PubSubConfigResponse>

    /**
     * Same fixed path and body as submitCsatByConversation, so both make the same request.
     */
    @POST("user/users/csat")
    suspend fun submitCsat(@Body body: SubmitCSAT): Response<SubmitCSATResponse>

    /**
     * Same request as submitCsat, with no flow prefix.
     */
    @POST("user/users/csat")
    suspend fun submitCsatByConversation(@Body body: SubmitCSAT): Response<SubmitCSATResponse>

    /**
     * Takes the same SubmitCSAT body as the conversation calls, but posts it to the
     * feedback-service path.
     */
    @POST("user/feedback-service/submit")
    suspend fun submitCsatByFeedback(@Body body: SubmitCSAT): Response<SubmitCSATResponse>

    /**
     * The path comes from the caller, unlike fetchCsatFormByFeedback, whose path is fixed.
     */
    @GET
    suspend fun fetchCsatFormByConversation(@Url url: String, @Query("conversationId") conversationId: String): Response<CSATForm>

    /**
     * The fixed path is not prefixed; the form is looked up by feedbackId.
     */
    @GET("user/feedback-service/form")
    suspend fun fetchCsatFormByFeedback(@Query("feedbackId") feedbackId: String): Response<CSATForm>

    /**
     * The fixed path is not prefixed; participants are looked up by conversationId.
     */
    @GET("alpha/group/participants")
    suspend fun getParticipantInfo(@Query("conversationId") conversationId: String): Response<ParticipantList>

    /**
     * Both query values are required, so the message id and its conversation id must be known
     * first.
     */
    @GET
    suspend fun getReadReceipts(
        @Url url: String,
        @Query("messageId") messageId: String,
        @Query("conversationId") conversationId: String,
    ): Response<ReadReceiptsResponse>

    @Streaming
    @GET
    suspend fun downloadFile(@Url path: String): Response<ResponseBody>
}
