/*
 * Turns one LoginActionRequest into a single network round trip and routes the outcome back to the
 * helper. execute picks a handler by request subtype. Each handler that passes its preconditions
 * calls onActionStart, makes one fetcher call, tracks the raw response, and then either fails the
 * action or posts a success callback to the main thread. Responses that carry a redirect URL go
 * through resourceStep and fetchTokenFlow, which exchange the URL for LoginDetails before the
 * callback is built. Nested requests first fetch a login challenge and then hand the wrapped
 * request back to the helper. The only shared state written here is the session manager's
 * oauth-enabled flag, and only from responses marked unsuccessful.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.login.LoginSessionManager
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import retrofit2.Response

/**
 * One step of the OAuth login flow run by [OauthBaseLoginHelperImpl]: [execute] performs the
 * network request for [loginActionRequest], handles the response and routes the outcome to the
 * helper's callbacks.
 */
internal class OauthLoginStepAction(
    private val loginActionRequest: LoginActionRequest,
    private val impl: OauthBaseLoginHelperImpl<*>,
) {

    suspend fun execute() {
        // Migration and NestedRequest are matched first. Every other subtype goes through the
        // inner when. Its else branch ignores unmatched types without calling onActionStart or any
        // failure callback.
        when (loginActionRequest) {
            // Runs the challenge for the wrapped request and dispatches that request only on success.
            is LoginActionRequest.NestedRequest -> {
                val inner = loginActionRequest.loginActionRequest
                // Start and fail callbacks are reported for the inner request, so the helper's
                // callbacks never receive the NestedRequest wrapper from this branch.
                impl.onActionStart(inner)
                // The challenge is fetched for the flow type of the inner request, not for the
                // wrapper.
                val flow = OauthLoginTypeResolver.toOauthLoginType(inner)
                val result = impl.fetchLoginChallenge(flow)
                when (result.status) {
                    Resource.Status.SUCCESS -> impl.dispatchLoginAction(inner)
                    // Any status other than SUCCESS or ERROR falls to the else branch. The step
                    // then ends with neither a dispatch nor a failure callback.
                    Resource.Status.ERROR -> impl.onActionFail(inner, result.message)
                    else -> Unit
                }
            }
            is LoginActionRequest.Migration -> migration(loginActionRequest)
            else -> {
                when (val action = loginActionRequest) {
                    is LoginActionRequest.OtpLogin -> otpLogin(action)
                    is LoginActionRequest.Login -> login(action)
                    is LoginActionRequest.SignUp -> signUp(action)
                    is LoginActionRequest.GoogleAuth -> googleAuth(action)
                    is LoginActionRequest.FacebookAuth -> facebookAuth(action)
                    is LoginActionRequest.SendOtp -> sendOtp(action)
                    is LoginActionRequest.VerifyOtp -> verifyOtp(action)
                    is LoginActionRequest.CreateUser -> createUser(action)
                    is LoginActionRequest.Hash -> verifyAccountSendOtp(action)
                    is LoginActionRequest.TokenLogin -> verifyAccountVerifyOtp(action)
                    is LoginActionRequest.FacebookHash -> facebookVerify(action)
                    is LoginActionRequest.GoogleHash -> googleVerify(action)
                    is LoginActionRequest.Logout -> logout(action)
                    else -> {}
                }
            }
        }
    }

    /**
     * Casts the kit-wide session manager to the app's LoginSessionManager. If it holds another
     * type, the cast throws ClassCastException.
     */
    private fun sessionManager(): LoginSessionManager =
        LoginKitManager.sessionManager as LoginSessionManager

    private fun applyOauthEnabled(oauthEnabled: Boolean?) {
        // A null flag leaves the stored value untouched, so a failed response without oauthEnabled
        // never clears it.
        if (oauthEnabled != null) sessionManager().setOauthEnabled(oauthEnabled)
    }

    /** Report the failed response, then fail the action with the generic error message. */
    private suspend fun genericFailure(
        action: LoginActionRequest,
        rawResponse: Response<*>,
        type: OauthLoginType,
    ) {
        // Tracked without an error message because callers reach this point when no parsed message
        // exists: either a null body or, from fetchTokenFlow, a token result with no details.
        impl.trackValidationFailure(rawResponse, type)
        impl.onActionFail(action, impl.genericErrorMessage)
    }

    /**
     * Fetches the token from [redirectUrl]. On success the callback built by [onDetails] runs on
     * the main thread, or the generic failure is reported when no [LoginDetails] came back; any
     * other status fails the action with the resource's message.
     */
    private suspend fun fetchTokenFlow(
        action: LoginActionRequest,
        rawResponse: Response<*>,
        type: OauthLoginType,
        redirectUrl: String,
        onDetails: (LoginDetails) -> () -> Unit,
    ) {
        val tokenResult = impl.fetchToken(type, redirectUrl)
        if (tokenResult.status == Resource.Status.SUCCESS) {
            val details = tokenResult.data
            if (details != null) {
                // onDetails is called on the current coroutine only to build the callback. Just
                // the function it returns is posted to the main thread.
                OauthBaseLoginHelperImpl.runOnMain(onDetails(details))
            } else {
                genericFailure(action, rawResponse, type)
            }
        } else {
            // A non-success token result fails with the resource's own message, not the generic
            // one used when details are missing.
            impl.onActionFail(action, tokenResult.message)
        }
    }

    /**
     * Shared handling of responses that carry a redirect URL: stores `oauthEnabled` when [status]
     * is false, fails on a validation error (tracked and reported), otherwise continues with
     * [fetchTokenFlow] and [onDetails].
     */
    private suspend fun resourceStep(
        request: LoginActionRequest,
        rawResponse: Response<*>,
        type: OauthLoginType,
        errorSource: Any,
        status: Boolean?,
        oauthEnabled: Boolean?,
        redirectUrl: String?,
        onDetails: (LoginDetails) -> () -> Unit,
    ) {
        // Only an explicit false updates the flag. For example, status=null with
        // oauthEnabled=false leaves the stored flag as it was, and status=true skips it too.
        if (status == false) applyOauthEnabled(oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(errorSource)
        // A non-null extracted message takes the failure path even when status was true, and no
        // token is fetched.
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(request, errorMessage)
        } else {
            // Precondition: a response with no extracted error must carry a redirect URL. A null
            // one throws NullPointerException from the !! instead of failing the action.
            fetchTokenFlow(request, rawResponse, type, redirectUrl!!, onDetails)
        }
    }

    /** Requests an email OTP; a validation error is reported together with the response's error type. */
    private suspend fun otpLogin(request: LoginActionRequest.OtpLogin) {
        impl.onActionStart(request)
        val rawResponse = impl.fetcher.initiateOtpLogin(request.otpData)
        val type = OauthLoginType.GetEmailOtp
        // Tracking happens before the body check, so responses with no body are still recorded
        // under this login type. Every handler below follows the same order.
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            // With no parsed body there is no message to extract, so the generic error message is
            // used.
            genericFailure(request, rawResponse, type)
            return
        }
        // The flag update here depends on the body's isSuccess() rather than a raw status field,
        // unlike resourceStep.
        if (!response.isSuccess()) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            // Only this handler forwards the response's errorType to onActionFail.
            impl.onActionFail(request, errorMessage, response.errorType)
        } else {
            // OTP requests have no token exchange: the parsed response goes straight to
            // OtpLoginCallbackAction.
            OauthBaseLoginHelperImpl.runOnMain(OtpLoginCallbackAction(request, response))
        }
    }

    private suspend fun login(request: LoginActionRequest.Login) {
        impl.onActionStart(request)
        // Email login calls verifyAccount with the login data, and the result is tracked as
        // EmailLoginWithOtp.
        val rawResponse = impl.fetcher.verifyAccount(request.loginData)
        val type = OauthLoginType.EmailLoginWithOtp
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        // The trailing lambda maps the fetched LoginDetails to the EmailLoginDetailsCallback that
        // fetchTokenFlow posts to the main thread.
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { EmailLoginDetailsCallback(impl, it) }
    }

    private suspend fun signUp(request: LoginActionRequest.SignUp) {
        impl.onActionStart(request)
        val rawResponse = impl.fetcher.signUp(request.signUpData)
        val type = OauthLoginType.EmailSignup
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        if (!response.isSuccess()) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(request, errorMessage)
        } else {
            // Sign-up finishes without a token fetch. EmailSignUpDetailsCallback receives the
            // parsed response itself.
            OauthBaseLoginHelperImpl.runOnMain(EmailSignUpDetailsCallback(impl, response))
        }
    }

    private suspend fun googleAuth(request: LoginActionRequest.GoogleAuth) {
        impl.onActionStart(request)
        // Google sign-in uses loginWithSocialToken, while facebookAuth uses loginWithSocial. Both
        // then share resourceStep with the same response fields.
        val rawResponse = impl.fetcher.loginWithSocialToken(request.googleAuthData)
        val type = OauthLoginType.GoogleLogin
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { GoogleLoginDetailsCallback(impl, it) }
    }

    private suspend fun facebookAuth(request: LoginActionRequest.FacebookAuth) {
        impl.onActionStart(request)
        val rawResponse = impl.fetcher.loginWithSocial(request.facebookAuthData)
        val type = OauthLoginType.FacebookLogin
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { FacebookLoginDetailsCallback(impl, it) }
    }

    private suspend fun sendOtp(request: LoginActionRequest.SendOtp) {
        impl.onActionStart(request)
        val rawResponse = impl.fetcher.verifyPhone(request.sendOTPRequest)
        val type = OauthLoginType.GetPhoneOtp
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        if (!response.isSuccess()) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(request, errorMessage)
        } else {
            // The parsed phone response is posted to PhoneVerificationAction with no token
            // exchange.
            OauthBaseLoginHelperImpl.runOnMain(PhoneVerificationAction(request, response))
        }
    }

    private suspend fun verifyOtp(request: LoginActionRequest.VerifyOtp) {
        impl.onActionStart(request)
        // The request's hash and otp are sent together. A successful body is exchanged for
        // LoginDetails, which are wrapped in OtpVerifyAction.
        val rawResponse = impl.fetcher.loginWithOtp(request.hash, request.otp)
        val type = OauthLoginType.VerifyCreateUser
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { OtpVerifyAction(request, it) }
    }

    private suspend fun createUser(request: LoginActionRequest.CreateUser) {
        impl.onActionStart(request)
        val rawResponse = impl.fetcher.createUser(request.createUserRequest)
        val type = OauthLoginType.CreateUser
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        // Like resourceStep, the flag depends on status == false, but the rest is written inline
        // to add the email-verification branch.
        if (response.status == false) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(request, errorMessage)
        } else if (response.shouldVerifyEmail == true) {
            // shouldVerifyEmail == true ends the step without a token fetch. A null or false value
            // falls through to the redirect exchange.
            OauthBaseLoginHelperImpl.runOnMain(LoginActionNoopAction(request))
        } else {
            // Same redirect-URL precondition as resourceStep: a null URL throws here.
            val redirectUrl = response.redirectUrl!!
            fetchTokenFlow(request, rawResponse, type, redirectUrl) {
                CreateUserSuccessAction(request, it)
            }
        }
    }

    private suspend fun verifyAccountSendOtp(request: LoginActionRequest.Hash) {
        impl.onActionStart(request)
        // The Hash request sends a login link for the hash, and success posts OtpCallbackAction
        // without a token exchange.
        val rawResponse = impl.fetcher.sendLoginLink(request.hash)
        val type = OauthLoginType.EmailVerifyAccountSendOtp
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        if (!response.isSuccess()) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(request, errorMessage)
        } else {
            OauthBaseLoginHelperImpl.runOnMain(OtpCallbackAction(request, response))
        }
    }

    private suspend fun verifyAccountVerifyOtp(request: LoginActionRequest.TokenLogin) {
        impl.onActionStart(request)
        // The hash and token go to verifyOtpLink, and success exchanges the redirect for
        // LoginDetails wrapped in TokenLoginSuccessAction.
        val rawResponse = impl.fetcher.verifyOtpLink(request.hash, request.token)
        val type = OauthLoginType.EmailVerifyAccountVerifyOtp
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { TokenLoginSuccessAction(request, it) }
    }

    private suspend fun facebookVerify(request: LoginActionRequest.FacebookHash) {
        impl.onActionStart(request)
        // Only the Facebook data is sent, with the Google slot null; googleVerify does the
        // reverse. Success reuses the same callback as facebookAuth.
        val rawResponse = impl.fetcher.linkSocialAccount(request.hash, request.facebookAuthData, null)
        val type = OauthLoginType.FacebookVerifyAccount
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { FacebookLoginDetailsCallback(impl, it) }
    }

    private suspend fun googleVerify(request: LoginActionRequest.GoogleHash) {
        impl.onActionStart(request)
        // Only the Google data is sent, with the Facebook slot null. Success reuses
        // GoogleLoginDetailsCallback from googleAuth.
        val rawResponse = impl.fetcher.linkSocialAccount(request.hash, null, request.googleAuthData)
        val type = OauthLoginType.GoogleVerifyAccount
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(request, rawResponse, type)
            return
        }
        resourceStep(
            request = request,
            rawResponse = rawResponse,
            type = type,
            errorSource = response,
            status = response.status,
            oauthEnabled = response.oauthEnabled,
            redirectUrl = response.redirectUrl,
        ) { GoogleLoginDetailsCallback(impl, it) }
    }

    /**
     * Token migration: runs only while the session manager reports a logged-in user, and succeeds
     * only when the fetched [LoginDetails] carry an oauth token, in which case [MigrationCallback]
     * runs on the main thread.
     */
    private suspend fun migration(action: LoginActionRequest.Migration) {
        // The logged-in check runs before onActionStart, so this failure reaches onActionFail
        // without a matching start callback.
        if (!sessionManager().isLoggedIn()) {
            impl.onActionFail(action, impl.genericErrorMessage)
            return
        }
        impl.onActionStart(action)

        val rawResponse = impl.fetcher.fetchSession()
        val type = OauthLoginType.TokenMigration
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(action, rawResponse, type)
            return
        }
        if (response.status == false) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(action, errorMessage)
            return
        }

        // The token exchange is written inline here rather than through fetchTokenFlow because it
        // also requires an oauth token in the details.
        val tokenResult = impl.fetchToken(type, response.redirectUrl!!)
        if (tokenResult.status == Resource.Status.SUCCESS) {
            val details = tokenResult.data
            // A null details object and details without an oauthToken both take the failure
            // branch.
            if (details?.oauthToken != null) {
                // The whole Resource is passed to MigrationSuccessCallback, not just its data.
                OauthBaseLoginHelperImpl.runOnMain(MigrationSuccessCallback(action, tokenResult))
            } else {
                impl.trackValidationFailure(rawResponse, type)
                // This failure uses the token result's message rather than the generic message
                // that fetchTokenFlow uses for missing details.
                impl.onActionFail(action, tokenResult.message)
            }
        } else {
            impl.onActionFail(action, tokenResult.message)
        }
    }

    /** Logs out and, on success, runs [LogoutCallback] on the main thread. */
    private suspend fun logout(action: LoginActionRequest.Logout) {
        impl.onActionStart(action)
        // Logout goes through fetchOauthBase and is tracked as OauthLoginType.Logout. Success
        // skips any token exchange.
        val rawResponse = impl.fetcher.fetchOauthBase()
        val type = OauthLoginType.Logout
        impl.trackLoginResponse(rawResponse, type)

        val response = rawResponse.body()
        if (response == null) {
            genericFailure(action, rawResponse, type)
            return
        }
        // As in createUser and migration, the flag is updated only on an explicit status of false;
        // a null status leaves it unchanged.
        if (response.status == false) applyOauthEnabled(response.oauthEnabled)
        val errorMessage = OauthBaseLoginHelperImpl.extractErrorMessage(response)
        if (errorMessage != null) {
            impl.trackValidationFailure(rawResponse, type, errorMessage)
            impl.onActionFail(action, errorMessage)
        } else {
            OauthBaseLoginHelperImpl.runOnMain(LogoutCallback(action))
        }
    }
}
