package com.application.zomato.app.tokenrenew

import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.library.zomato.jumbo2.tables.AuthMetrics.EventName
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.AuthMetricsLogger
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLException
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that renews the auth tokens when a request fails because of an invalid access token.
 * The flow specific steps are executed based on the [TokenRenewDelegate] set.
 */
class RenewTokenInterceptor2(val tag: String,
                             // defaults to the dynamic delegate
                             val delegate: TokenRenewDelegate = DynamicRenewTokenDelegateImpl()) : Interceptor {

    /**
     * Every event is tagged as the dynamic flow and records the current logout setting.
     */
    private fun logEvent(eventName: EventName, url: String?, responseCode: Int?, failureReason: String?,
                         failureStacktrace: String?, failureExceptionType: String?, executionFlowInfo: String?) {
        AuthMetricsLogger.newBuilder().apply {
            this.eventName = eventName
            this.endpointUrl = url
            this.responseCode = responseCode
            this.failureReason = failureReason
            this.failureExceptionStacktrace = failureStacktrace
            this.failureExceptionType = failureExceptionType
            this.executionFlowInfo = executionFlowInfo
            this.renewTokenFlowType  = AuthMetrics.RenewTokenFlowType.DYNAMIC
            this.isLogoutOnRefreshTokenFailed = ZomatoApp.getInstance().appConfig.dynamicOAuthRenewTokenFlowShouldLogoutUser2
        }.build().also(Jumbo::logAuthMetrics)
    }

    override fun intercept(chain: Chain): Response {
        val shouldRenew = try {
            delegate.shouldRenewFor(chain)
        } catch (ex : Exception) {
            // A failure while checking the config is logged and then rethrown, so the request
            // fails instead of being sent.
            logEvent(EventName.EVENT_RENEW_FLOW_FAILURE, chain.request().url.toString(), null, null, ex.stackTraceToString(), ex.javaClass.canonicalName, null)
            throw ex
        }
        if (!shouldRenew) {
            // renew flow not enabled for this host.. carry on
            return chain.proceed(chain.request())
        }

        try {
            val url = chain.request().url.toString()
            // The request is logged on entry before it waits for any renewal that is running.
            logEvent(EventName.EVENT_ENTER_DYNAMIC_RENEW_FLOW, url, null, null, null, null, null)
            // ----------------------------------------------------
            // STEP 01: acquires the lock to wait for any renewal that is in progress.
            // ----------------------------------------------------
            renewLock.withLock {
                logEvent(EventName.EVENT_RENEW_FLOW_LOCKED, url, null, null, null, null, null)
            }
            logEvent(EventName.EVENT_RENEW_FLOW_LOCK_RELEASED, url, null, null, null, null, null)
            // The request goes out only after the lock is released, so it picks up tokens that a
            // just-finished renewal stored.
            val originResponse = chain.proceed(chain.request())

            // ----------------------------------------------------
            // STEP 00: when the call is cancelled or when the statusCode is not 401,
            // we don't have anything to consider with this step and would continue with the
            // original chain.
            // ----------------------------------------------------
            val isStaleRequest = if (chain.call().isCanceled()) {
                logEvent(EventName.EVENT_RENEW_FLOW_NO_ACTION, url, null, null, null, null, "call cancelled")
                false
            } else if (originResponse.code != 401) {
                logEvent(EventName.EVENT_RENEW_FLOW_NO_ACTION, url, originResponse.code, null, null, null, "status code other than 401")
                false
            } else {
                true
            }
            if (isStaleRequest.not()) {
                return originResponse
            }
            // at this point, the response code is 401. but still to be verified more for
            // whether or not the known logic to reset the tokens should happen.

            // -------------------------------------------------
            // STEP 02: parsing the response body to check whether
            // access token is invalid or not
            // -------------------------------------------------
            val resetResponse = parseResetResponse(url, originResponse) ?: return originResponse

            // -------------------------------------------------
            // STEP 03: if the access token is not invalid, we don't have anything to consider with
            // this step and would continue with the original chain.
            // -------------------------------------------------
            if (!resetResponse.isAccessTokenInvalid()) {
                logEvent(EventName.EVENT_RENEW_FLOW_NO_ACTION, url, null, null, null, null, "access token not expired")
                return originResponse //access token not expired
            }

            // -------------------------------------------------
            // STEP 04: ensure the access token is valid, before proceeding to the next steps.
            // This step can also update the tokens if needed.
            // -------------------------------------------------
            logEvent(EventName.EVENT_RENEW_FLOW_INVALID_ACCESS_TOKEN, url, null, null, null, null, null)
            // Renewal and the retry decision run under the shared lock, so only one thread
            // refreshes at a time.
            if (!attemptRenewal(url, originResponse)) {
                return originResponse
            }

            // -------------------------------------------------
            // STEP 07: if we reach here, the request can be retried.
            // we will close the previous response and send the new request again.
            // -------------------------------------------------
            originResponse.close()
            return retryRequest(chain)
        } catch (ex : Exception){
            // Known network errors and "Canceled" IOExceptions are not sent to the exception
            // logger, but every failure still logs a metric and is rethrown.
            when(ex) {
                is UnknownHostException,
                is CancellationException,
                is ConnectException,
                is SSLException -> {
                    // known network failures are not reported
                }
                is IOException -> {
                    if (ex.message != "Canceled") {
                        ExceptionLogger.logException(ex)
                    }
                }
                else -> {
                    ExceptionLogger.logException(ex)
                }
            }
            logEvent(EventName.EVENT_RENEW_FLOW_FAILURE, chain.request().url.toString(), null, null, ex.stackTraceToString(), ex.javaClass.canonicalName, null)
            throw ex
        }
    }

    private fun hasStaleAuthHeaders(request: Request, url: String): Boolean? {
        // -------------------------------------------------
        // STEP 05: ensuring if the header keys have stale tokens
        // -------------------------------------------------
        val shouldSendRefreshToken = ZomatoApp.getInstance().appConfig.shouldSendOAuthRefreshTokenInAllApiCalls2
        val requestAccessToken = delegate.getAccessTokenFromRequest(request)
        // When refresh tokens are not sent in calls, "" stands in so only the access token is
        // compared.
        val requestRefreshToken = if (shouldSendRefreshToken) delegate.getRefreshTokenFromRequest(request) else ""
        val existingAccessToken = delegate.getAccessToken()
        val existingRefreshToken = delegate.getRefreshToken()

        // A mismatch means another thread already renewed the tokens, so a plain retry is enough
        // with no new refresh.
        val shouldRetryRequest = if (shouldSendRefreshToken) {
            (requestAccessToken != existingAccessToken || requestRefreshToken != existingRefreshToken)
        } else {
            requestAccessToken != existingAccessToken
        }

        if (shouldRetryRequest) {
            // we have the old headers used by this old apiCall
            // you should retry the API without token reset again
            logEvent(EventName.EVENT_RENEW_FLOW_REQUEST_RETRY, url, null, null, null, null, "old auth headers present in request")
            return true
        }
        // Null, not false, lets the caller go on to refresh the tokens.
        return null // continue
    }

    fun parseResetResponse(url: String, originResponse: Response): ResetTokenResponse? {
        var resetResponse: ResetTokenResponse? = null
        try {
            // peekBody() reads a copy, so the caller can still read originResponse's body.
            val responseString = originResponse.peekBody(Long.MAX_VALUE).string()
            resetResponse = BaseGsonParser.fromJson(responseString, ResetTokenResponse::class.java, tag)
            if (resetResponse == null) {
                logEvent(EventName.EVENT_RENEW_FLOW_NO_ACTION, url, null, "error while parsing: $responseString", null, null, null)
                return null
            }
        } catch (ex : Exception){
            logEvent(EventName.EVENT_RENEW_FLOW_NO_ACTION, url, null, "exception while parsing", ex.stackTraceToString(), ex.javaClass.canonicalName, null)
            return null
        }
        return resetResponse
    }

    fun attemptRenewal(url: String, originResponse: Response): Boolean {
        var shouldRetryRequest: Boolean
        renewLock.withLock {
            logEvent(EventName.EVENT_RENEW_FLOW_LOCKED, url, null, null, null, null, null)
            // at this point, the lock has been acquired

            // check to see if the user has logged out of the application when any of the previous
            // threads have reset the tokens.
            val isUserLoggedOut = delegate.isUserLoggedOut()
            // The result stays null until a step decides; each later check runs only while it is
            // still null.
            var result: Boolean? = if (isUserLoggedOut) {
                // the user has already logged out, the request is not retried.
                logEvent(EventName.EVENT_RENEW_FLOW_NO_REQUEST_RETRY, url, null, null, null, null, "user already logged out")
                false
            } else {
                null
            }

            // An empty stored token skips both the refresh and the logout.
            result = result ?: if (delegate.hasTokens()) {
                // the tokens are not present in the app: the request is retried only with a
                // fallback token, without triggering a refreshToken or userLogout flow.
                delegate.canRetryWithFallbackToken().also {
                    logEvent(if (it) EventName.EVENT_RENEW_FLOW_REQUEST_RETRY else EventName.EVENT_RENEW_FLOW_NO_REQUEST_RETRY, url, null, null, null, null, "tokens not present in app")
                }
            } else {
                null
            }

            result = result ?: run {
                // the request was sent with tokens other than the ones present in the shared prefs.
                // they may have been reset by some other thread, so the request is retried.
                hasStaleAuthHeaders(originResponse.request, url)
            }

            // Refresh runs only when no earlier check decided; a successful refresh skips the
            // clearing block.
            shouldRetryRequest = result ?: (run {
                // it's time to refresh the tokens.
                logEvent(EventName.EVENT_RENEW_FLOW_REFRESH_STARTED, url, null, null, null, null, null)
                delegate.refreshTokens().also {
                    if (it) {
                        logEvent(EventName.EVENT_RENEW_FLOW_REFRESH_SUCCESS, url, null, null, null, null, null)
                    } else {
                        logEvent(EventName.EVENT_RENEW_FLOW_REFRESH_FAILED, url, null, null, null, null, null)
                    }
                }
            } || run {
                //ALL ATTEMPTS TO REFRESH THE TOKENS HAVE FAILED
                // the user is logged out only when the delegate allows it.

                // remove the tokens from the local storage so that next requests are
                // not sent with them.
                BasePreferencesManager.putString("zomato_access_token", "")
                BasePreferencesManager.putString("zomato_refresh_token", "")
                BasePreferencesManager.putString("token_expires_at", "")
                BasePreferencesManager.putString("access_token_type", "")
                // Here the key is the second argument, the reverse of putString.
                BasePreferencesManager.putLong(0L, "token_last_updated_at")

                val shouldLogoutUser = delegate.isLogoutAllowed()
                if (shouldLogoutUser) {
                    logEvent(EventName.EVENT_RENEW_FLOW_USER_LOGOUT_STARTED, url, null, null, null, null, null)
                    delegate.logout()
                    logEvent(EventName.EVENT_RENEW_FLOW_NO_REQUEST_RETRY, url, null, null, null, null, null)
                    false
                } else {
                    delegate.canRetryWithFallbackToken().also {
                        logEvent(if (it) EventName.EVENT_RENEW_FLOW_REQUEST_RETRY else EventName.EVENT_RENEW_FLOW_NO_REQUEST_RETRY, url, null, null, null, null, if (it) "token refresh failed: retrying with fallback token" else "token refresh failed, not retrying with fallback token")
                    }
                }
            })
        }
        // Logged after withLock returns, so it also marks this thread's release.
        logEvent(EventName.EVENT_RENEW_FLOW_LOCK_RELEASED, url, null, null, null, null, null)
        return shouldRetryRequest
    }

    // retry the request using the chain.
    fun retryRequest(chain: Chain): Response {
        val url = chain.request().url.toString()
        logEvent(EventName.EVENT_RENEW_FLOW_REQUEST_RETRY_STARTED, url, null, null, null, null, null)
        val requestBuilder = chain.request().newBuilder()
        // The new builder keeps every original header, so changed tokens reach the retry only if a
        // later interceptor or the network layer adds them again.
        val newRequest = requestBuilder.build()
        val response = chain.proceed(newRequest)
        logEvent(EventName.EVENT_RENEW_FLOW_REQUEST_RETRY_FINISHED, url, response.code, null, null, null, null)
        return response
    }

    /**
     * Static, so every interceptor instance shares one lock and renewals stay serialized across
     * clients.
     */
    companion object {
        // Lock to limit 1 renewal at a time
        private val renewLock = ReentrantLock()
    }
}
