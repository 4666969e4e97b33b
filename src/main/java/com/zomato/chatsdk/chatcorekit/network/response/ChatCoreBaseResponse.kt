/*
 * Wraps Retrofit responses in a status-tagged result that carries the body, error details and call
 * metadata (URL, HTTP code, latency, trace headers). parseResponse is the central step. On success
 * it keeps the body. On failure it parses the error body only when the backend trace header is
 * present, and otherwise sends an analytics event. The retry helpers call the network lambda with
 * exponential backoff and return at once on success or on codes 400–406. The token variant
 * refreshes auth on 401 through one shared Deferred, so callers running at the same time reuse a
 * single refresh.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Result holder in which body is null for loading and error states and errorResponse is null on
 * success.
 */
class ChatCoreBaseResponse<out T>(
    val status: ChatCoreApiStatus,
    val body: T?,
    val errorResponse: ChatCoreBaseErrorResponse?,
    val metaData: ApiCallMetaData?
) {

    companion object {

        /**
         * Shared by every caller in the process; it keeps the current or last refresh so that
         * overlapping 401s can await one job instead of each starting its own.
         */
        private var refreshJob: Deferred<Int>? = null

        /**
         * Backoff delays run 100, 200, 400, 800 ms, and every later delay is capped at 1000 ms.
         */
        private const val maxDelayMillis: Long = 1000
        private const val initialDelayMillis: Long = 100
        private const val backoffFactor: Double = 2.0
        fun <T> loading(): ChatCoreBaseResponse<T> {
            return ChatCoreBaseResponse(
                status = ChatCoreApiStatus.LOADING,
                body = null,
                errorResponse = null,
                metaData = null
            )
        }

        /**
         * startTime should be taken just before the network call, because the metadata latency is
         * measured from it; success is judged by the raw OkHttp isSuccessful check.
         */
        fun <T> parseResponse(response: Response<T>, startTime: Long): ChatCoreBaseResponse<T> {
            return if (response.raw().isSuccessful) {
                ChatCoreBaseResponse(
                    status = ChatCoreApiStatus.SUCCESS,
                    body = response.body(),
                    errorResponse = null,
                    metaData = buildMetaData(response, startTime)
                )
            } else {
                val metadata = buildMetaData(response, startTime)
                // Only responses carrying the os-trace-id header have their error body parsed as
                // BaseErrorResponse; without it the inner error stays null.
                val errorResponse = if (metadata.traceId != null) {
                    ChatCoreHelpers.parseJson(
                        BaseErrorResponse::class.java,
                        response.errorBody()?.source()?.readString(Charsets.UTF_8)
                    )
                } else {
                    null
                }
                // Failures without a trace header are reported with status code, latency and
                // Akamai request id, tracked under the request URL.
                if(metadata.traceId==null)
                    AnalyticsTracker.track(AnalyticsTracker.newEvent().apply {
                        eventType = "NON_BACKEND_API_CALL_FAILURE"
                        errorMessage = response.errorBody()?.source()?.readString(Charsets.UTF_8) ?: ""
                        statusCode = metadata.code ?: 0
                        this.metadata = ChatJumboEventMetadata(
                            time = metadata.latency.toString(),
                            akamaiRequestId = metadata.akamaiRequestId
                        ).toMap(null)
                    },metadata.path.toString())
                // Message and code always come from the raw response, even when no backend error
                // body was parsed.
                ChatCoreBaseResponse(
                    status = ChatCoreApiStatus.ERROR,
                    body = null,
                    errorResponse= ChatCoreBaseErrorResponse(response.raw().message, response.raw().code, errorResponse),
                    metaData = metadata
                )
            }
        }

        /**
         * Builds an error result with code -1 and the non_backend_exception marker, with no
         * metadata because no response exists.
         */
        fun <T> internalError(errorMessage: String): ChatCoreBaseResponse<T> {
            return ChatCoreBaseResponse(
                status = ChatCoreApiStatus.ERROR,
                body = null,
                errorResponse = ChatCoreBaseErrorResponse("Internal Error", -1, BaseErrorResponse(ChatServerErrorResponse("non_backend_exception",errorMessage,null),null)),
                metaData = null
            )
        }

        /**
         * code is 0 when OkHttp has no network response, such as a cached reply; latency is
         * computed at the moment this is called.
         */
        fun <T> buildMetaData(
            response: Response<T>,
            startTime: Long
        ): ApiCallMetaData {
            return ApiCallMetaData(
                path = response.raw().request.url.toString(),
                code = response.raw().networkResponse?.code ?: 0,
                latency = System.currentTimeMillis() - startTime,
                traceId = response.raw().networkResponse?.let {
                    it.header("os-trace-id")
                },
                akamaiRequestId = response.raw().networkResponse?.let {
                    it.header("x-akamai-request-id")
                }
            )
        }

        /**
         * Makes up to maxRetries attempts; for example, with 3 there are two guarded attempts and
         * a third unguarded one, and with 1 or less only the final attempt runs.
         */
        suspend fun <T> baseResponseTypeConverterWithRetry(
            networkCall: suspend () -> Response<T>,
            maxRetries: Int
        ): ChatCoreBaseResponse<T> {
            var currentDelay: Long = initialDelayMillis
            var currentRetry = 0
            while (currentRetry < maxRetries - 1) {
                try {
                    val startTime = System.currentTimeMillis()
                    val response = networkCall()
                    val resp = parseResponse(response, startTime)
                    // Error codes 400–406 are returned as they are, without retry; any other error
                    // status is turned into an exception so the catch block retries it.
                    if (resp.status == ChatCoreApiStatus.ERROR) {
                        val code = response.raw().code
                        if (code in 400..406) {
                            return resp
                        } else {
                            throw Exception(resp.errorResponse?.backendErrorResponse?.toString())
                        }
                    }
                    return resp
                } catch (e: Exception) {
                    // Wait for the calculated delay
                    delay(currentDelay)
                    // Doubles the wait and caps it, so with 3 retries the waits are 100 then 200
                    // ms; exceptions thrown by networkCall itself are retried here too.
                    currentDelay = (currentDelay * backoffFactor).toLong()
                    currentDelay = minOf(currentDelay, maxDelayMillis)
                    currentRetry++
                }
            }
            // The last attempt is outside the try, so its exceptions reach the caller and any
            // error status is returned without retry.
            val startTime = System.currentTimeMillis()
            val response = networkCall()
            return parseResponse(response, startTime)
        }

        /**
         * Same backoff loop, with an extra branch that refreshes the auth token when a 401 comes
         * back.
         */
        suspend fun <T> baseResponseTypeConverterWithRetryAndRefreshToken(
            networkCall: suspend () -> Response<T>,
            maxRetries: Int
        ): ChatCoreBaseResponse<T> {
            var currentDelay: Long = initialDelayMillis
            var currentRetry = 0
            while (currentRetry < maxRetries - 1) {
                try {
                    val startTime = System.currentTimeMillis()
                    val response = networkCall()
                    val resp = parseResponse(response, startTime)
                    if (resp.status == ChatCoreApiStatus.ERROR) {
                        val respCode = resp.errorResponse?.code ?: -1
                        // A 401 triggers a token refresh; if the refresh also answers 401,
                        // LOGOUT_USER_ERROR is returned, otherwise the throw leads to another
                        // attempt that can use the new token.
                        if (respCode == 401) {
                            val refreshStatusCode = refreshTokenAndGetStatusCode()
                            if (refreshStatusCode == 401) {
                                return ChatCoreBaseResponse(
                                    status = ChatCoreApiStatus.LOGOUT_USER_ERROR,
                                    body = null,
                                    errorResponse= resp.errorResponse,
                                    metaData = resp.metaData
                                )
                            } else
                                throw Exception(resp.errorResponse?.backendErrorResponse?.toString())
                        } else if(respCode in 400..406) {
                            return resp
                        }else{
                            throw Exception(resp.errorResponse?.backendErrorResponse?.toString())
                        }
                    }
                    return resp
                } catch (e: Exception) {
                    // Wait for the calculated delay
                    delay(currentDelay)
                    currentDelay = (currentDelay * backoffFactor).toLong()
                    currentDelay = minOf(currentDelay, maxDelayMillis)
                    currentRetry++
                }
            }
            val startTime = System.currentTimeMillis()
            val response = networkCall()
            return parseResponse(response, startTime)
        }

        /**
         * Starts a new refresh only when none exists or the previous one has finished; later
         * callers await the same Deferred, and -1 is returned if no job is present.
         */
        suspend fun refreshTokenAndGetStatusCode(): Int {
            if (refreshJob == null || refreshJob?.isActive == false) {
                // The job runs in its own scope on Dispatchers.Default, so cancelling a waiting
                // caller does not cancel the refresh.
                refreshJob = CoroutineScope(Dispatchers.Default).async {
                        val resp = ChatCoreState.getSdkInstance().fetchTokenData()
                        // Auth data is saved only when the token response carries it; the HTTP
                        // code is returned either way.
                        resp.userAuthData?.let {
                            ChatCoreState.saveAuthData(it)
                        }
                        resp.httpCode
                }
            }
            return refreshJob?.await() ?: -1
        }
    }

}
