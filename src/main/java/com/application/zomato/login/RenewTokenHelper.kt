/*
 * Renews OAuth tokens through the OAuth login helper and either saves the new tokens through
 * LoginSessionManager or calls clearTokens when renewal gives up. renewToken makes up to three
 * blocking attempts under a lock and returns whether tokens were saved. renewTokenOld retries by
 * recursion, driven by the shared retryCount field, and returns nothing. Both methods report each
 * step through logEvent, which builds an auth metrics event and passes it to Jumbo.logAuthMetrics.
 */
package com.application.zomato.login

import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AuthMetrics.EventName
import com.library.zomato.jumbo2.tables.AuthMetrics.RenewTokenFlowType
import com.zomato.commons.logging.AuthMetricsFactory
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.RefreshTokenResponse
import com.zomato.loginkit.oauth.OauthLoginTypeResolver
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking

object RenewTokenHelper {

    /**
     * Used only by renewTokenOld to count its recursive retries, and reset to 0 once a response
     * arrives; renewToken keeps its own local counter instead.
     */
    var retryCount = 0

    /**
     * Wraps the message and cause of an unexpected renewal error so that ExceptionLogger receives
     * it under this type.
     */
    class RenewTokenException(message: String?, cause: Throwable?) : Exception(message, cause)

    @Synchronized
    fun renewToken(flowType: RenewTokenFlowType): Boolean {
        return runBlocking {
            var loopIteration = 1

            // loopIteration starts at 1, so this condition allows iterations 1, 2 and 3, and that
            // number is logged as the retry count.
            while (loopIteration < 4) {
                logEvent(
                    eventName = EventName.EVENT_TOKEN_FETCHER_STARTED,
                    renewTokenFlowType = flowType,
                    executionFlowInfo = "retry count: $loopIteration"
                )
                try {
                    val response = OauthLoginHelperHolder.getHelper().renewToken()
                    logEvent(
                        eventName = EventName.EVENT_TOKEN_FETCHER_RESPONSE_RECEIVED,
                        renewTokenFlowType = flowType,
                        responseCode = response.raw().code
                    )
                    // Both checks are needed: a 2xx status with an empty body falls through to the
                    // failure log below and then to another attempt.
                    if (response.raw().isSuccessful
                        && response.body() != null) {
                        val data = response.body() as RefreshTokenResponse?
                        val tokenResponse = data?.oauthToken
                        // A missing oauthToken ends the loop with cleared tokens instead of trying
                        // again.
                        if (tokenResponse != null) {
                            LoginSessionManager.saveTokens(tokenResponse, null, null)
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATED,
                                renewTokenFlowType = flowType,
                            )
                            return@runBlocking true
                        } else {
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                                renewTokenFlowType = flowType,
                                failureReason = "tokens missing in response"
                            )
                            clearTokens(flowType)
                            return@runBlocking false
                        }
                    }
                    // Reached for a non-2xx response, which is logged with its status code before
                    // deciding whether to stop.
                    logEvent(
                        eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                        renewTokenFlowType = flowType,
                        responseCode = response.raw().code,
                        failureReason = "api call not success"
                    )

                    // Only a 401 is inspected further; every other status code goes straight to
                    // the next attempt.
                    if (response.raw().code == 401) {
                        // The error body is parsed with the same RefreshTokenResponse model. A
                        // parse exception is logged and yields null, which leads to another
                        // attempt, just like a 401 without the flag.
                        val refreshTokenResponse =  try {
                            val gson = BaseGsonParser.getGson("Zomato")
                            gson.fromJson(
                                response.errorBody()?.string(),
                                RefreshTokenResponse::class.java
                            )
                        } catch (e: Exception) {
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_RESPONSE_PARSING_FAILED,
                                renewTokenFlowType = flowType,
                                failureExceptionStacktrace = e.stackTraceToString(),
                                failureExceptionType = e.javaClass.name,
                            )
                            null
                        }

                        // An explicit refreshTokenInvalid flag clears tokens and returns false
                        // without using the remaining attempts.
                        if (refreshTokenResponse?.data?.refreshTokenInvalid == true) {
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_RECEIVED_REFRESH_TOKEN_INVALID,
                                renewTokenFlowType = flowType
                            )
                            clearTokens(flowType)
                            return@runBlocking false
                        }
                    }
                } catch (e: Exception) {
                    // UnknownHostException and CancellationException skip both exception and
                    // metrics logging, but they still use up an attempt.
                    when (e) {
                        is UnknownHostException,
                        is CancellationException -> {
                            // do not track this exception
                        }
                        else -> {
                            // Only the message and cause are carried over, so the logged
                            // exception's own stack trace starts here. The original trace and
                            // class name go into the metrics event instead.
                            val logException = RenewTokenException(e.message, e.cause)
                            ExceptionLogger.logException(logException)
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                                renewTokenFlowType = flowType,
                                failureExceptionStacktrace = e.stackTraceToString(),
                                failureExceptionType = e.javaClass.name,
                            )
                        }
                    }
                }
                loopIteration++
            }
            // Reached after three unsuccessful attempts, for example three 500 responses or three
            // thrown exceptions, and ends with cleared tokens and false.
            clearTokens(flowType)
            return@runBlocking false
        }
    }

    /**
     * Each call makes one request. After an exception it calls itself while retryCount is below 3,
     * so a run starting at 0 makes at most four requests. Any response that arrives, successful or
     * not, ends the chain.
     */
    fun renewTokenOld(flowType: RenewTokenFlowType) {
        logEvent(
            eventName = EventName.EVENT_TOKEN_FETCHER_STARTED,
            renewTokenFlowType = flowType,
            executionFlowInfo = "retry count: $retryCount"
        )

        runBlocking {
            try {
                val response = OauthLoginHelperHolder.getHelper().renewToken()
                logEvent(
                    eventName = EventName.EVENT_TOKEN_FETCHER_RESPONSE_RECEIVED,
                    renewTokenFlowType = flowType,
                    responseCode = response.raw().code
                )
                OauthLoginHelperHolder.getHelper()
                // Success requires a 2xx status and a body. Otherwise an error message is parsed
                // from the response into an error Resource, and only its status is read
                // afterwards.
                val resource = if (response.raw().isSuccessful
                    && response.body() != null)
                    Resource.success(response.body()!!)
                else {
                    val errorMsg = OauthLoginTypeResolver
                        .parseErrorMessage(response)
                    Resource.error(errorMsg)
                }
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val data = resource.data as RefreshTokenResponse?
                        val tokenResponse = data?.oauthToken
                        if (tokenResponse != null) {
                            LoginSessionManager.saveTokens(tokenResponse, null, null)
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATED,
                                renewTokenFlowType = flowType,
                            )
                        } else {
                            logEvent(
                                eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                                renewTokenFlowType = flowType,
                                failureReason = "tokens missing in response"
                            )
                            clearTokens(flowType)
                        }
                    }
                    else -> {
                        // Unlike renewToken, any unsuccessful response clears tokens here at once,
                        // with no retry and no 401 inspection.
                        logEvent(
                            eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                            renewTokenFlowType = flowType,
                            responseCode = response.raw().code,
                            failureReason = "api call not success"
                        )
                        clearTokens(flowType)
                    }
                }
                // The reset happens only after a response; exceptions skip it and fall through to
                // the retry check below.
                retryCount = 0
                return@runBlocking
            } catch (e: Exception) {
                when (e) {
                    is UnknownHostException,
                    is CancellationException -> {
                        // do not track this exception
                    }
                    else -> {
                        val logException = RenewTokenException(e.message, e.cause)
                        ExceptionLogger.logException(logException)
                        logEvent(
                            eventName = EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                            renewTokenFlowType = flowType,
                            failureExceptionStacktrace = e.stackTraceToString(),
                            failureExceptionType = e.javaClass.name,
                        )
                    }
                }
            }

            // The recursion runs inside the current runBlocking. For example, with retryCount at 0
            // and repeated exceptions, the calls log counts 0, 1, 2 and 3, and then stop.
            if (retryCount < 3) {
                retryCount += 1
                renewTokenOld(flowType)
            }
        }
    }

    /**
     * Called when renewToken meets missing tokens, a flagged invalid refresh token or exhausted
     * attempts, and when renewTokenOld receives missing tokens or an unsuccessful response. It
     * passes an empty string with each of four token keys to BasePreferencesManager.l, then 0L and
     * the last-updated key to k, and then logs the cleared event.
     */
    fun clearTokens(renewTokenFlowType: RenewTokenFlowType) {
        BasePreferencesManager.l(
            "zomato_access_token",
            ""
        )
        BasePreferencesManager.l(
            "zomato_refresh_token",
            ""
        )
        BasePreferencesManager.l(
            "token_expires_at",
            ""
        )
        BasePreferencesManager.l(
            "access_token_type",
            ""
        )
        BasePreferencesManager.k(
            0L,
            "token_last_updated_at"
        )
        logEvent(
            eventName = EventName.EVENT_TOKEN_FETCHER_OAUTH_TOKENS_CLEARED,
            renewTokenFlowType = renewTokenFlowType,
        )
    }

    /**
     * Builds one auth metrics event per call, and any parameter left at its default is set to null
     * in the event. isLogoutOnRefreshTokenFailed is read from the app config on every call, so
     * each event carries the setting in force when it was logged.
     */
    fun logEvent(
        eventName: EventName,
        renewTokenFlowType: RenewTokenFlowType,
        responseCode: Int? = null,
        failureReason: String? = null,
        failureExceptionStacktrace: String? = null,
        failureExceptionType: String? = null,
        executionFlowInfo: String? = null,
    ) {
        val eventBuilder = AuthMetricsFactory.createAuthMetrics()
        eventBuilder.eventName = eventName
        eventBuilder.responseCode = responseCode
        eventBuilder.failureReason = failureReason
        eventBuilder.failureExceptionStacktrace = failureExceptionStacktrace
        eventBuilder.failureExceptionType = failureExceptionType
        eventBuilder.renewTokenFlowType = renewTokenFlowType
        eventBuilder.executionFlowInfo = executionFlowInfo
        eventBuilder.isLogoutOnRefreshTokenFailed = ZomatoApp.instance.appConfig.isLogoutOnRefreshTokenFailed()
        Jumbo.logAuthMetrics(eventBuilder.build())
    }

}
