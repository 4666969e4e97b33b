/*
 * Base screen for social sign-in. Each AuthLoginActions credential method wraps its data in a
 * LoginActionRequest variant and hands it to a lazily built oauth helper. Activity results are
 * routed by request code: Google results are decoded here into listener events, and all others go
 * to the Facebook helper's callback manager. Subclasses set the two social helpers and handle
 * success, failure, start and cancel, while T fixes the response type the helper is cast to.
 */
package com.zomato.loginkit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.zomato.loginkit.helpers.FacebookAuthHelper
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.loginkit.oauth.OauthBaseLoginHelperImpl
import com.zomato.loginkit.oauth.OauthLoginHelperImpl
import com.zomato.loginkit.oauth.OauthResponseHandler

abstract class LoginActivity<T : LoginOTPVerificationResponse> : AppCompatActivity(), AuthLoginActions {

    @JvmField
    var facebookAuthHelper: FacebookAuthHelper? = null
    @JvmField
    var googleAuthHelper: GoogleLoginHelper? = null
    @JvmField
    var loginHelper: OauthLoginHelperImpl? = null

    /**
     * Builds the helper on first use and reuses it until onDestroy clears it. The network util is
     * read first, so a failing read throws before any helper is stored, and the next call tries
     * again.
     */
    fun getLoginHelper(): OauthResponseHandler<T>? {
        if (loginHelper == null) {
            // Fails when the kit was set up without a network util
            LoginKitManager.oauthNetworkUtil
            loginHelper = OauthLoginHelperImpl(this)
        }

        return loginHelper as OauthResponseHandler<T>
    }

    /**
     * Drops all three helpers so none outlives the activity; a later getLoginHelper call would
     * build a fresh one.
     */
    override fun onDestroy() {
        facebookAuthHelper = null
        googleAuthHelper = null
        loginHelper = null
        super.onDestroy()
    }

    override fun onFacebookAuthData(facebookAuthData: FbLoginData) {
        getLoginHelper()?.run {
            (this as OauthBaseLoginHelperImpl).handleLoginAction(LoginActionRequest.FacebookAuth(facebookAuthData))
        }
    }

    override fun onGoogleAuthData(googleAuthData: IdTokenInfo) {
        getLoginHelper()?.run {
            (this as OauthBaseLoginHelperImpl).handleLoginAction(LoginActionRequest.GoogleAuth(googleAuthData))
        }
    }

    final override fun showDialog(dialog: AlertDialog) {
        dialog.show()
    }

    override fun onFacebookAuthWithHash(hash: String, facebookAuthData: FbLoginData) {
        getLoginHelper()?.run {
            (this as OauthBaseLoginHelperImpl).handleLoginAction(LoginActionRequest.FacebookHash(hash, facebookAuthData))
        }
    }

    override fun onGoogleAuth(hash: String, googleAuthData: IdTokenInfo) {
        getLoginHelper()?.run {
            (this as OauthBaseLoginHelperImpl).handleLoginAction(LoginActionRequest.GoogleHash(hash, googleAuthData))
        }
    }



    /**
     * A Google result with RESULT_OK and non-null data is decoded. An account with an ID token
     * becomes onSuccess with the token, the email and false. A null token, a null account or an
     * ApiException from getResult each map to their own FailureReason. RESULT_CANCELED becomes
     * onCancel, and any other outcome reports nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 36865 is the request code of the Google sign-in intent
        if (requestCode == 36865) {
            googleAuthHelper?.run {
                if (requestCode == 36865) {
                    // Result returned from launching the Google sign-in intent
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        try {
                            val account = task.getResult(ApiException::class.java)
                            account?.let { signedInAccount ->
                                signedInAccount.idToken?.let {
                                    listener?.onSuccess(IdTokenInfo(it, signedInAccount.email, false))
                                } ?: listener?.onFailure(FailureReason.FAILURE_ID_TOKEN_NULL, null)
                            } ?: listener?.onFailure(FailureReason.FAILURE_ACCOUNT_NULL, null)
                        } catch (e: ApiException) {
                            listener?.onFailure(FailureReason.FAILURE_API_EXCEPTION, e)
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        listener?.onCancel()
                    }
                }
            }
        } else {
            // Every other request code goes to the Facebook helper's callback manager; with no
            // helper set, the result is ignored.
            facebookAuthHelper?.run {
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
