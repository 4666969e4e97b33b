/*
 * Verifies a phone OTP against the OAuth backend and returns the result as a Resource, either as a
 * LoginOTPVerificationResponse or as a JSONObject. Each verify call first fetches a login
 * challenge if the resolver holds no login value. It then calls the verify endpoint and re-parses
 * the body through Gson. Based on isSuccess and loginCase, it either returns at once or follows
 * redirectUrl to fetch a token and copies its details into the response. Login events from the
 * base class reach an optional listener that is held only weakly. The default fetcher reuses, or
 * builds and caches, a Retrofit instance for the client name.
 */
package com.zomato.loginkit.oauth

import com.application.zomato.login.LoginSessionManager
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.zomato.commons.common.NetworkCommunicator
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.interceptors.BrotliInterceptor
import com.zomato.commons.network.interceptors.TagHeaderInterceptor
import com.zomato.commons.network.retrofit.ExecutorCallAdapterFactory
import com.zomato.commons.network.retrofit.LiveDataCallAdapterFactory
import com.zomato.commons.network.retrofit.MainThreadExecutor
import com.zomato.commons.network.retrofit.NullOnEmptyConverterFactory
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.loginkit.AuthLoginActions
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.GsonHelper
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

/**
 * The fetcher default runs createDefaultFetcher only when the caller omits the argument, so a
 * caller can inject its own OauthApiService and skip the Retrofit setup entirely.
 */
class OauthLoginHelperImpl constructor(
    listener: AuthLoginActions? = null,
    fetcher: OauthApiService<LoginOTPVerificationResponse> = createDefaultFetcher()
) : OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>(fetcher) {

    /**
     * The listener is held through a WeakReference, so each callback does nothing once it has been
     * collected or when no listener was given.
     */
    private var listenerRef: WeakReference<AuthLoginActions?>

    init {
        listenerRef = WeakReference(listener)
    }

    /**
     * Each callback drops the event when source is null and otherwise forwards it to the listener
     * if it is still reachable.
     */
    override fun onLoginFailure(source: LoginSource?, failureData: FailureData) {
        source?.let { listenerRef.get()?.onLoginFailure(it, failureData) }
    }

    /**
     * A success reported here reaches the listener as onLoginStarted, while the listener's
     * onLoginSuccess carrying details comes through onLoginDetails.
     */
    override fun onLoginSuccess(source: LoginSource?) {
        source?.let { listenerRef.get()?.onLoginStarted(it) }
    }

    override fun onLoginDetails(source: LoginSource?, loginDetails:LoginDetails) {
        source?.let { listenerRef.get()?.onLoginSuccess(it, loginDetails) }
    }

    /**
     * Follows the same decisions as verifyPhoneOtp but returns JSON. Early success paths give the
     * raw body. The token path gives the typed response re-serialised after copyLoginDetails. All
     * work runs on Dispatchers.IO, off the caller's thread.
     */
    suspend fun verifyPhoneOtpRaw(verificationCode:String, phoneNumber:String?, countryId:String?):Resource<JSONObject?> {
        return withContext(Dispatchers.IO) {
            // The challenge is fetched only when no login value is stored yet. An ERROR status
            // ends the call with the challenge's own message, and any other status continues to
            // verification.
            if (OauthLoginTypeResolver.isLoginValueEmpty()) {
                val challengeResponse = fetchLoginChallenge(OauthLoginType.VerifyPhoneOtp)
                if (challengeResponse.status == Resource.Status.ERROR) {
                    return@withContext Resource.error(challengeResponse.message)
                }
            }

            // The body is converted twice. The first conversion gives the JSONObject returned on
            // the early success paths, and is null if toJson yields null. The second gives the
            // typed object the branches below decide on.
            val apiResponse = verifyPhoneOtpResponse(verificationCode, phoneNumber, countryId)

            // json parsing
            val response = GsonHelper.toJson(apiResponse.body())?.let { JSONObject(it) }

            // get redirect url
            val data = try {
                // Gson re-parsing maps the body to LoginOTPVerificationResponse whatever its
                // declared type. JSON I/O or syntax errors are printed and become null rather than
                // being thrown.
                GsonHelper.gson.fromJson(
                    GsonHelper.toJson(apiResponse.body()),
                    LoginOTPVerificationResponse::class.java
                )
            } catch (e: JsonIOException) {
                e.printStackTrace()
                null
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
            // An unparseable body is tracked as a validation failure with no message and reaches
            // the caller only as the generic error.
            if (data == null) {
                trackValidationFailure(apiResponse, OauthLoginType.VerifyPhoneOtp, null)
                return@withContext Resource.error(genericErrorMessage)
            }

            // When isSuccess is false, a non-null oauthEnabled is stored on the login callbacks,
            // and the raw response is returned as success. The cast to LoginSessionManager throws
            // if the callbacks are of another type.
            if (!data.isSuccess()) {
                val oauthEnabled = data?.oauthEnabled
                if (oauthEnabled != null) {
                    (LoginKitManager.getLoginCallbacks() as LoginSessionManager).setOauthEnabled(oauthEnabled)
                }

                return@withContext Resource.success(response)
            }
            else {
                // On this branch an extracted error message is only tracked and does not stop the
                // flow.
                val errorMessage  = extractErrorMessage(data)

                if (errorMessage != null) {
                    trackValidationFailure(apiResponse, OauthLoginType.VerifyPhoneOtp, errorMessage)
                }
                if (data.loginCase != null) LoginKitManager.getLoginCallbacks()
                // A loginCase of 1 or 3 returns the response without a token fetch. Any other
                // value, including null, goes on to the redirect.
                if (data.loginCase?.equals(1) == true || data.loginCase?.equals(3) == true) {
                    return@withContext Resource.success(response)
                }

                // fetch token
                val redirectUrl = data.redirectUrl
                // A null or empty redirectUrl cannot be followed, so it is tracked and becomes the
                // generic error.
                if (redirectUrl.isNullOrEmpty()) {
                    trackValidationFailure(apiResponse, OauthLoginType.VerifyPhoneOtp, null)
                    return@withContext Resource.error(genericErrorMessage)
                }
                // Only a SUCCESS status continues, and its data is asserted non-null. A SUCCESS
                // without data throws NullPointerException instead of returning an error.
                val tokenFetchResponse = fetchToken(OauthLoginType.VerifyPhoneOtp, redirectUrl)
                when (tokenFetchResponse.status) {
                    Resource.Status.SUCCESS -> {
                        // copy login details
                        OauthLoginTypeResolver.copyLoginDetails(data, tokenFetchResponse.data!!)
                        // Re-serialising data after copyLoginDetails means the token path returns
                        // a JSONObject built from the typed response rather than the raw body.
                        val updatedResponse = GsonHelper.toJson(data)?.let { JSONObject(it) }
                        return@withContext Resource.success(updatedResponse)
                    }
                    else -> {
                        return@withContext Resource.error(genericErrorMessage)
                    }
                }
            }
        }
    }

    /**
     * Verify the otp
     * @param verificationCode otp
     */
    suspend fun verifyPhoneOtp(verificationCode:String,
                               phoneNumber:String?,
                               countryId:String?): Resource<LoginOTPVerificationResponse> {
        // Runs the same challenge, verify, parse, loginCase and token steps as verifyPhoneOtpRaw,
        // on Dispatchers.IO. It returns the typed response, so every success path hands back the
        // same data object.
        return withContext(Dispatchers.IO) {
            if (OauthLoginTypeResolver.isLoginValueEmpty()) {
                val challengeResponse = fetchLoginChallenge(OauthLoginType.VerifyPhoneOtp)
                if (challengeResponse.status == Resource.Status.ERROR) {
                    return@withContext Resource.error(challengeResponse.message)
                }
            }

            val apiResponse = verifyPhoneOtpResponse(verificationCode, phoneNumber, countryId)

            // get redirect url
            val data = try {
                GsonHelper.gson.fromJson(
                    GsonHelper.toJson(apiResponse.body()),
                    LoginOTPVerificationResponse::class.java
                )
            } catch (e: JsonIOException) {
                e.printStackTrace()
                null
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
            if (data == null) {
                trackValidationFailure(apiResponse, OauthLoginType.VerifyPhoneOtp, null)
                return@withContext Resource.error(genericErrorMessage)
            }

            if (!data.isSuccess()) {
                val oauthEnabled = data?.oauthEnabled
                if (oauthEnabled != null) {
                    (LoginKitManager.getLoginCallbacks() as LoginSessionManager).setOauthEnabled(oauthEnabled)
                }
                return@withContext Resource.success(data)
            } else {
                val errorMessage = extractErrorMessage(data)

                if (errorMessage != null) {
                    trackValidationFailure(apiResponse, OauthLoginType.VerifyPhoneOtp, errorMessage)
                }
                if (data.loginCase != null) LoginKitManager.getLoginCallbacks()
                if (data.loginCase?.equals(1) == true || data.loginCase?.equals(3) == true) {
                    return@withContext Resource.success(data)
                }

                // fetch token
                val redirectUrl = data.redirectUrl
                if (redirectUrl.isNullOrEmpty()) {
                    trackValidationFailure(apiResponse, OauthLoginType.VerifyPhoneOtp, null)
                    return@withContext Resource.error(genericErrorMessage)
                }
                val tokenFetchResponse = fetchToken(OauthLoginType.VerifyPhoneOtp, redirectUrl)
                when (tokenFetchResponse.status) {
                    Resource.Status.SUCCESS -> {
                        // copy login details
                        OauthLoginTypeResolver.copyLoginDetails(data, tokenFetchResponse.data!!)
                        // The same data instance that was passed to copyLoginDetails is returned,
                        // rather than a newly parsed one.
                        return@withContext Resource.success(data)
                    }
                    else -> {
                        return@withContext Resource.error(genericErrorMessage)
                    }
                }
            }
        }
    }

    /**
     * Left empty, so nothing runs before a login in this helper.
     */
    override fun prepareLogin() {

    }

    companion object {

        /**
         * Looks up the Retrofit instance stored under the client name in RetrofitHelper's callback
         * map. On first use it builds and stores one, then wraps its OauthRetrofitService in an
         * OauthRepositoryImpl.
         */
        private fun createDefaultFetcher(): OauthApiService<LoginOTPVerificationResponse> {
            // Throws if the client retrofit manager has not been set up yet
            LoginKitManager.clientRetrofitManager
            val clientName = "Zomato"
            val retrofit = RetrofitHelper.getCallbackRetrofits()[clientName] ?: run {
                val adapter = Retrofit.Builder()
                val baseUrl = NetworkConfigHolder.getConfig(clientName).baseUrl
                // The base URL is set only when the config has one. Retrofit's build throws
                // IllegalStateException if no base URL was set.
                baseUrl?.run {
                    adapter.baseUrl(baseUrl)
                }
                // Retrofit consults converter factories in the order they were added, so
                // NullOnEmptyConverterFactory sees each body before the Gson converter.
                adapter.addConverterFactory(NullOnEmptyConverterFactory())
                adapter.addConverterFactory(
                    GsonConverterFactory.create(
                        BaseGsonParser.createGson(
                            AdapterFactoryTypes.NETWORK, clientName
                        )
                    )
                )
                val ref: NetworkCommunicator? = NetworkConfigHolder.getCommunicator()

                // The executor call adapter is added only when a communicator exists and reports
                // Cronet enabled. Because it is added before the LiveData factory, Retrofit tries
                // it first.
                if (ref != null && ref.isCronetEnabled()) {
                    adapter.addCallAdapterFactory(
                        ExecutorCallAdapterFactory(
                            clientName,
                            RetrofitHelper.getRetrofitCallbackExecutor()
                        )
                    )
                }
                adapter.addCallAdapterFactory(LiveDataCallAdapterFactory(clientName))
                val finalClient = OkHttpClient.Builder()
                    .build()
                    .newBuilder()

                // The logger's cookie jar is installed only when both the logger and its jar are
                // present. Otherwise the client keeps OkHttp's default jar.
                NetworkClientManager.logger?.cookieJar()?.let { finalClient.cookieJar(it) }
                finalClient.addInterceptor(TagHeaderInterceptor(clientName))
                finalClient.addInterceptor(BrotliInterceptor())

                adapter.client(finalClient.build())
                val built = adapter.build()
                // Storing the instance in the shared map lets later calls reuse it instead of
                // building another.
                RetrofitHelper.getCallbackRetrofits().put(clientName, built)
                built
            }
            return OauthRepositoryImpl(retrofit.create(OauthRetrofitService::class.java))
        }

    }
}
