/*
 * Starts a Facebook login for a host activity or fragment and hands the outcome to an
 * AuthCallback. When a live token already grants email, login reports that token at once.
 * Otherwise it logs out, opens the login screen and registers a FacebookLoginCallback on the
 * shared LoginManager. That callback unregisters itself through unregisterCallback after each
 * result, so every login call registers anew. The result reaches the callback only through
 * callbackManager, so the host's activity results must be forwarded to it.
 */
package com.zomato.loginkit.helpers

import android.app.Activity
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import java.lang.ref.WeakReference

class FacebookAuthHelper @JvmOverloads constructor(
    activity: Activity? = null,
    fragment: Fragment? = null
) {

    /**
     * Weak references keep the helper from holding the host alive; once the host has been
     * collected, login does nothing and the callback is never called.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    val emailPermission: String = "email"
    val publicProfilePermission: String = "public_profile"
    val idField: String = "id"
    val nameField: String = "name"
    val emailField: String = "email"
    var loginManager: LoginManager
    val callbackManager: CallbackManagerImpl

    init {
        loginManager = LoginManager.getInstance()
        callbackManager = CallbackManagerImpl()
        if (activity != null) activityRef = WeakReference(activity)
        if (fragment != null) fragmentRef = WeakReference(fragment)
    }

    fun login(callback: AuthCallback?) {

        val isFbLoggedIn = (AccessToken.isCurrentAccessTokenActive() && AccessToken.getCurrentAccessToken()?.permissions?.containsAll(listOf(emailPermission)) == true)

        if (isFbLoggedIn) {
            callback?.onLoginSuccess(
                FbLoginData(
                    fbToken = AccessToken.getCurrentAccessToken()?.token!!,
                    fbPermissions = AccessToken.getCurrentAccessToken()?.permissions.toString()
                )
            )
        } else {
            val act = activityRef?.get()
            val frag = fragmentRef?.get()
            if (act != null || frag != null) {
                loginManager.logOut()
                when {
                    // An activity takes precedence when both an activity and a fragment are set.
                    act != null -> loginManager.logInWithReadPermissions(act, listOf(emailPermission, publicProfilePermission))
                    frag != null -> loginManager.logInWithReadPermissions(frag, listOf(emailPermission, publicProfilePermission))
                }
                this.loginManager.registerCallback(callbackManager, FacebookLoginCallback(this, callback))
            }
        }
    }
    companion object {
        fun unregisterCallback(helper: FacebookAuthHelper) {
            helper.loginManager.unregisterCallback(helper.callbackManager)
        }
    }
}
