/*
 * Base helper for OAuth login actions: it decides whether a request is wrapped in a NestedRequest,
 * clearing session login state for some kinds, then runs OauthLoginStepAction in GlobalScope on
 * the IO dispatcher. If that step coroutine throws, its exception handler calls prepareLogin and
 * reports the failure through onActionFail. The suspend fetch helpers run network calls on IO and
 * return Resource results, while the UI callbacks switch to Main through runOnMain. The tracking
 * methods send analytics events through LoginKitManager.oauthJumboEvent. Subclasses supply the
 * four abstract callbacks, and extractErrorMessage maps a response object to null on success or to
 * an error message.
 */
package com.zomato.loginkit.oauth

import android.net.Uri
import com.application.zomato.R
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.common.ResourceUtils
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiBaseResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.OauthRedirectBaseResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.model.RefreshTokenResponse
import com.zomato.loginkit.model.SendOTPRequest
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

@Suppress("LeakingThis")
abstract class OauthBaseLoginHelperImpl<T : LoginOTPVerificationResponse> constructor(
    val fetcher: OauthApiService<T>
) : OauthResponseHandler<T> {

    /**
     * Fallback text used for network exceptions, an empty failure value, validation failures
     * without a message, failed phone verification and every parsed redirect response; it is a
     * var, so subclasses or callers can replace it.
     */
    var genericErrorMessage =
        ResourceUtils.getString(R.string.something_went_wrong_generic)

    abstract fun onLoginFailure(source: LoginSource?, failure: FailureData)
    abstract fun onLoginSuccess(source: LoginSource?)
    abstract fun onLoginDetails(source: LoginSource?, details: LoginDetails)
    /**
     * Called on the caller's thread before each dispatch, and again from the exception handler
     * when a step fails.
     */
    abstract fun prepareLogin()

    /**
     * Built once per dispatched request and keyed as CoroutineExceptionHandler, so it can be added
     * to the launch context and reports any uncaught failure against the request that caused it.
     */
    private class OauthStepExceptionHandler(
        private val impl: OauthBaseLoginHelperImpl<*>,
        private val request: LoginActionRequest
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        // Runs on whatever thread threw. prepareLogin is called directly, but onActionFail is
        // suspend, so it needs a new coroutine. An HttpException gives Retrofit's HTTP status
        // message, a timeout or unknown host gives the generic text, and anything else gives the
        // throwable's own message, which may be null. The code passed on is always null.
        override fun handleException(context: CoroutineContext, ex: Throwable) {
            impl.prepareLogin()
            GlobalScope.launch {
                var message = ex.message
                if (ex is HttpException) {
                    message = ex.message()
                } else if (ex is java.net.SocketTimeoutException || ex is java.net.UnknownHostException) {
                    message = impl.genericErrorMessage
                }
                impl.onActionFail(request, null, message)
            }
        }
    }

    /**
     * Chooses whether to wrap the request. For example, OtpLogin with rememberMe true is wrapped
     * only if the resolver reports an empty login value, while rememberMe false or null clears the
     * state and always wraps. Login and TokenLogin do the reverse. Logout clears the state but is
     * never wrapped.
     */
    fun handleLoginAction(loginActionRequest: LoginActionRequest) {

        // true when the request has to be wrapped into a nested request before dispatching
        val nestedRequest = when (loginActionRequest) {
            is LoginActionRequest.SendOtp,
            is LoginActionRequest.GoogleAuth,
            is LoginActionRequest.FacebookAuth,
            is LoginActionRequest.Migration,
            is LoginActionRequest.SignUp -> {
                LoginKitManager.sessionManager.clearLoginState()
                true
            }
            is LoginActionRequest.OtpLogin -> {
                if (loginActionRequest.rememberMe == true)
                    OauthLoginTypeResolver.isLoginValueEmpty()
                else {
                    LoginKitManager.sessionManager.clearLoginState()
                    true
                }
            }
            is LoginActionRequest.Login -> {
                if (loginActionRequest.rememberMe) {
                    LoginKitManager.sessionManager.clearLoginState()
                    true
                } else
                    OauthLoginTypeResolver.isLoginValueEmpty()
            }
            is LoginActionRequest.TokenLogin -> {
                if (loginActionRequest.rememberMe) {
                    LoginKitManager.sessionManager.clearLoginState()
                    true
                } else {
                    OauthLoginTypeResolver.isLoginValueEmpty()
                }
            }
            is LoginActionRequest.Logout -> {
                LoginKitManager.sessionManager.clearLoginState()
                false
            }
            else -> {
                OauthLoginTypeResolver.isLoginValueEmpty()
            }
        }

        // When wrapping applies, only the NestedRequest wrapper is dispatched, and the original
        // request travels inside it.
        if (nestedRequest) {
            dispatchLoginAction(LoginActionRequest.NestedRequest(loginActionRequest))
        } else {
            dispatchLoginAction(loginActionRequest)
        }
    }

    /**
     * Creates a fresh exception handler per call, so failures are reported against this request.
     * The step runs in GlobalScope, so no caller scope cancels it.
     */
    fun dispatchLoginAction(loginActionRequest: LoginActionRequest) {

        val exceptionHandler = OauthStepExceptionHandler(this, loginActionRequest)
        prepareLogin()
        GlobalScope.launch(exceptionHandler + Dispatchers.IO) {
            OauthLoginStepAction(loginActionRequest, this@OauthBaseLoginHelperImpl).execute()
        }
    }

    /**
     * If the HTTP status is not 2xx or the body is null, an OAuthFail event is sent with the URL,
     * the handler and action names, the status code and the parsed error. The method then returns,
     * even when errorEvent is false.
     */
    fun <T> trackLoginResponse(
        req: Response<T>,
        type: OauthLoginType,
        errorEvent: Boolean = true,
        toResume: Boolean = false
    ) {
        val request = req.raw()
        val statusCode = request.isSuccessful
        val body = req.body()

        if (!statusCode || body == null) {
            val urlEvent = request.request.url.toString()
            val code = OauthTypeNames.getHandlerName(type)
            val subHandler = OauthTypeNames.getActionName(type)
            val httpStatusCode = req.code().toString()
            val failureReason = OauthLoginTypeResolver.parseErrorMessage(req)
            LoginKitManager.oauthJumboEvent.sendFailureEvent(
                "OAuthFail",
                urlEvent,
                code,
                subHandler,
                httpStatusCode,
                failureReason
            )
            return
        }

        // errorEvent false only suppresses the OAuthFlow event for successful responses.
        if (!errorEvent) return

        // states are assigned by the position of the login type in OauthLoginType
        val eventType = if (toResume) {
            "success"
        } else {
            // The stage comes from the enum position: ordinals 0, 2, 3, 4, 5 and 13 give
            // "initiate", 14 and 15 give "success", and any other, such as 1, gives "continue".
            // Reordering OauthLoginType constants changes which events are sent. toResume forces
            // "success" for every type.
            when (type.ordinal) {
                0, 2, 3, 4, 5, 13 -> "initiate"
                14, 15 -> "success"
                else -> "continue"
            }
        }

        val value = "OAuthFlow"
        val eventValue = OauthTypeNames.getHandlerName(type)
        val subHandlerVar = OauthTypeNames.getActionName(type)
        LoginKitManager.oauthJumboEvent.sendFlowEvent(value, eventType, eventValue, subHandlerVar)
    }

    /**
     * Sends one OAuthValidationFail event on every call, whatever the response status, using the
     * request URL as the stage and the generic text when no message is given.
     */
    fun <T> trackValidationFailure(
        response: Response<T>,
        type: OauthLoginType,
        errorMessage: String? = null
    ) {

        val request = response.raw().request
        val stage = request.url.toString()
        val value = "OAuthValidationFail"
        val eventValue = OauthTypeNames.getHandlerName(type)
        val subHandlerVar = OauthTypeNames.getActionName(type)
        val statusCode = response.code().toString()
        val errorValue = errorMessage ?: genericErrorMessage
        LoginKitManager.oauthJumboEvent.sendFailureEvent(
            value,
            stage,
            eventValue,
            subHandlerVar,
            statusCode,
            errorValue
        )
    }

    /**
     * Runs the challenge action on IO and returns its Resource unchanged.
     */
    suspend fun fetchLoginChallenge(type: OauthLoginType): Resource<OauthRedirectBaseResponse> =
        withContext(Dispatchers.IO) {
            FetchLoginChallengeAction(this@OauthBaseLoginHelperImpl, type).run()
        }

    suspend fun fetchToken(type: OauthLoginType, txn: String): Resource<LoginDetails> =
        withContext(Dispatchers.IO) {
            FetchTokenAction(this@OauthBaseLoginHelperImpl, txn, type).run()
        }

    /**
     * Clears the stored login state before the call, then sends both token flags as "1". The raw
     * Response is returned, so callers must check its success and body.
     */
    suspend fun renewToken(): Response<RefreshTokenResponse> {
        LoginKitManager.sessionManager.clearLoginState()
        return withContext(Dispatchers.IO) {
            val params = hashMapOf<String, String>()
            params["enable_token"] = "1"
            params["prefer_agent_token"] = "1"
            fetcher.renewToken(params)
        }
    }

    /**
     * This has three outcomes. A non-2xx response gives the generic error. A 2xx response whose
     * body is null or not isSuccess gives the body message or the generic text. Otherwise it gives
     * success with the body.
     */
    suspend fun verifyPhone(sendOtpRequest: SendOTPRequest): Resource<out PhoneVerificationBaseResponse> =
        withContext(Dispatchers.IO) {
            val fetch = fetcher.verifyPhone(sendOtpRequest)
            if (fetch.isSuccessful) {
                if (fetch.body()?.isSuccess != true)
                    Resource.error(fetch.body()?.message ?: genericErrorMessage, null)
                else
                    Resource.success(fetch.body())
            } else Resource.error(genericErrorMessage, null)
        }

    /**
     * Suspends until OnActionFailCallback has been built and invoked on the Main dispatcher.
     */
    suspend fun onActionFail(request: LoginActionRequest, code: String?, errorMessage: String? = null) {
        runOnMain {
            OnActionFailCallback(request, code, errorMessage, this@OauthBaseLoginHelperImpl)()
        }
    }

    suspend fun onActionStart(request: LoginActionRequest) {
        runOnMain {
            OnActionStartCallback(request, this@OauthBaseLoginHelperImpl)()
        }
    }

    /**
     * An empty value is replaced by the generic text, but a null value stays null, because
     * null?.isEmpty() == true is false.
     */
    fun reportNetworkFailure(source: LoginSource?, value: String?) {
        onLoginFailure(
            source,
            FailureData(
                FailureReason.NETWORK_CALL_FAILURE,
                null,
                if (value?.isEmpty() == true) genericErrorMessage else value,
                null
            )
        )
    }

    /**
     * Reads queryParam from the URL of the request behind the raw OkHttp response. A missing
     * parameter yields null, and the message is always the generic text.
     */
    fun parseRedirectResponse(
        response: Response<ResponseBody>,
        queryParam: String
    ): OauthRedirectBaseResponse {
        val requestUrl = Uri.parse(response.raw().request.url.toString())
        return OauthRedirectBaseResponse(
            requestUrl?.getQueryParameter(queryParam),
            genericErrorMessage
        )
    }

    companion object {
        /**
         * Suspends the caller while the block runs on the Main dispatcher. This is the only path
         * the helper uses to reach UI callbacks.
         */
        suspend fun runOnMain(block: () -> Unit) {
            withContext(Dispatchers.Main) {
                block()
            }
        }

        /**
         * A null result means success. Branches are tried top to bottom, so an object matching
         * several types uses the first one that matches. OauthApiResponse also needs a non-empty
         * redirectUrl to count as a success. Null and unknown types get the default message.
         */
        fun extractErrorMessage(response: Any?): String? {
            return when (response) {
                is OauthRedirectBaseResponse ->
                    if (response.error == null) {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    } else {
                        null
                    }
                is OtpLoginResponse ->
                    if (response.isSuccess) {
                        null
                    } else {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    }
                is OauthApiResponse ->
                    if (response.status == true && !response.redirectUrl.isNullOrEmpty()) {
                        null
                    } else {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    }
                is OauthApiBaseResponse ->
                    if (response.status == true) {
                        null
                    } else {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    }
                is LoginDetails ->
                    if (response.isSuccess) {
                        null
                    } else {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    }
                is PhoneVerificationBaseResponse ->
                    if (response.isSuccess) {
                        null
                    } else {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    }
                is LoginOTPVerificationResponse ->
                    if (response.isSuccess) {
                        null
                    } else {
                        response.message ?: OauthLoginTypeResolver.defaultErrorMessage
                    }
                else ->
                    OauthLoginTypeResolver.defaultErrorMessage
            }
        }
    }
}
