/*
 * Turns the Facebook SDK's login result into AuthCallback calls for the listener. A granted login
 * is reported with the SDK's current access token and its permissions. A login where the user just
 * declined email is reported as a denied permission, and a result without a token is reported as a
 * NULL_ACCESS_TOKEN failure. Every outcome, whether success, error or cancel, ends by
 * unregistering the callback from the helper's LoginManager.
 */
package com.zomato.loginkit.helpers

import android.text.TextUtils
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.calvizo.calvizoCommonsKit.base.gms.TypedCallbackWrapper
import com.zomato.loginkit.model.FailureReason

class FacebookLoginCallback(
    val helper: FacebookAuthHelper,
    val listener: AuthCallback?
) : FacebookCallback<LoginResult> {

    val allowTokenReuse = true

    override fun onSuccess(result: LoginResult) {
        result.accessToken?.let {
            // Only the email permission matters here; declining public_profile alone still counts
            // as success, so recently denied {public_profile} goes to the success branch.
            if (result.recentlyDeniedPermissions.isNotEmpty() && result.recentlyDeniedPermissions.contains(helper.emailPermission)) {
                listener?.onPermissionDenied(helper.emailPermission)
            } else {
                // While allowTokenReuse is true, success reuses the SDK's current token instead of
                // fetching the user's profile.
                if (allowTokenReuse) {
                    listener?.onLoginSuccess(
                        FbLoginData(
                            fbToken = AccessToken.getCurrentAccessToken()?.token!!,
                            fbPermissions = AccessToken.getCurrentAccessToken()?.permissions.toString()
                        )
                    )
                } else {
                    val fields = Bundle()
                    // Joins the three field names into one comma-separated list, for example
                    // id,name,email.
                    fields.putString("fields", TextUtils.join(",", listOf(helper.idField, helper.nameField, helper.emailField)))
                    val request = GraphRequest(
                        AccessToken.getCurrentAccessToken(), "me", null, null,
                        object : GraphRequest.Callback {
                            // The profile reply carries the user's id; a failed request reports its error.
                            override fun onCompleted(response: GraphResponse) {
                                val me = response.jsonObject
                                if (me == null) {
                                    listener?.onError(response.error?.exception)
                                } else {
                                    listener?.onLoginSuccess(
                                        FbLoginData(
                                            me.optString(helper.idField), me.toString(),
                                            AccessToken.getCurrentAccessToken()?.token!!,
                                            AccessToken.getCurrentAccessToken()?.permissions.toString()
                                        )
                                    )
                                }
                            }
                        }
                    )
                    request.parameters = fields
                    listener?.onStart()
                    request.executeAsync()
                }
            }
        } ?: run {
            listener?.onFailure(FailureReason.NULL_ACCESS_TOKEN)
        }
        // Runs after either branch; when the profile request is sent it completes later, so
        // unregistering here does not wait for it.
        FacebookAuthHelper.unregisterCallback(helper)
    }

    override fun onError(error: FacebookException) {
        listener?.onError(error)
        FacebookAuthHelper.unregisterCallback(helper)
    }

    override fun onCancel() {
        listener?.onCancel()
        FacebookAuthHelper.unregisterCallback(helper)
    }


}
