/*
 * Holds shared login state and drives two requests: linking a verified phone login to Facebook or
 * Google, and guest login. Both call the callback's onStart before enqueuing. The guest flow
 * reports success by passing the returned uuid to showMessage.
 */
package com.application.zomato.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.loginkit.common.NetworkUtils
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.LoginDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LoginFlowState {
    var successLiveData = MutableLiveData<Boolean>()
    @JvmField var languagesLiveData = MutableLiveData<List<LanguageData>>()
    var loadingLiveData = MutableLiveData<Boolean>()
    /**
     * The last login config that loaded; null until one does and after a failed load.
     */
    @JvmStatic
    var allowedLoginsResponse: AllowedLoginsResponse? = null
    const val NULL_DETAILS_MESSAGE = "LoginDetailsNull"
    const val ZERO_STATUS_MESSAGE = "LoginDetailsStatusZero"
    /**
     * Built once, when the object is first used, and shared by every request here.
     */
    val api: LoginApi = CommonsKitHelper.createService(LoginApi::class.java)
    @JvmStatic
    fun getMessageFromDetails(details: LoginDetails?): String? {
        if (details == null) {
            return NULL_DETAILS_MESSAGE
        } else if (!TextUtils.isEmpty(details.message)) {
            return details.message
        } else if (!TextUtils.isEmpty(details.displayMessage)) {
            return details.displayMessage
        }
        return ZERO_STATUS_MESSAGE
    }

    @JvmStatic
    fun requestLogin(
        hash: String,
        fbLoginData: FbLoginData?,
        idTokenInfo: IdTokenInfo?,
        callback: LoginCallbackHandler<*>
    ) {
        callback.onStart()
        // Missing Facebook or Google data is sent as empty strings, so one call covers either
        // provider.
        api.linkAccount(
            hash = hash,
            fbToken = fbLoginData?.fbToken ?: "",
            fbPermission = fbLoginData?.fbPermissions ?: "",
            idToken = idTokenInfo?.idToken ?: "",
            useAndroidClient = idTokenInfo?.forceRefresh ?: false,
            params = NetworkUtils.getVersionMap()
        ).enqueue(VerifyOtpCallback(callback))
    }

    @JvmStatic
    fun requestGuestLogin(callback: LoginMessageCallback) {
        callback.onStart()
        api.guestLogin(NetworkUtils.getVersionMap()).enqueue(object : Callback<SkipLoginResponse> {
            override fun onResponse(
                call: Call<SkipLoginResponse>?,
                httpResponse: Response<SkipLoginResponse>?
            ) {
                // Success needs an HTTP 2xx, a body, status "success" and a non-empty uuid; a body
                // that fails either check gives onError with no reason.
                if (httpResponse != null && httpResponse.raw().isSuccessful) {
                    val response = httpResponse.body()
                    if (response != null) {
                        if (response.response?.status.equals("success")
                            && !TextUtils.isEmpty(response.response?.uuid)
                        ) {
                            callback?.showMessage(response.response?.uuid!!)
                            return
                        }
                        callback?.onError(null, null)
                        return
                    }
                }
                // This is reached for non-2xx responses and for a 2xx with no body, so the reason
                // is the HTTP code as text, such as "500" or "200".
                callback?.onError(null, httpResponse?.raw()?.code.toString())
            }

            override fun onFailure(call: Call<SkipLoginResponse>?, t: Throwable?) {
                callback?.onError(null, t?.message)
            }
        })
    }
}
