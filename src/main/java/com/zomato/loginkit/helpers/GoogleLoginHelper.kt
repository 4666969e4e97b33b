/*
 * Runs Google sign-in for an activity, requesting an ID token, email and profile. Construction
 * fails unless the shared requestIdToken has been set and initialized is true. checkAndSignIn
 * first checks Play services and reports an unavailable state, with a dialog when the error is
 * resolvable. Otherwise it signs out any account left from an earlier sign-in and then launches
 * the account chooser. The chosen account comes back in the activity's onActivityResult, not
 * through this class.
 */
package com.zomato.loginkit.helpers

import android.app.Activity
import android.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference

class GoogleLoginHelper(activity: Activity) {

    companion object {
        /**
         * Shared by every instance; both must be set before any helper is constructed.
         */
        lateinit var requestIdToken : String
        var initialized = false
    }

    private val activityRef: WeakReference<Activity>

    var signInOptions : GoogleSignInOptions
    var listener: Listener? = null
    val googleApiAvailability: GoogleApiAvailability
    val signInClient: GoogleSignInClient

    init {
        if(!initialized){
            throw RuntimeException("GoogleLoginHelper has not been initialized, make sure to call GoogleLoginHelper.init() first.")
        }

        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(requestIdToken)
            .requestEmail()
            .requestProfile()
            .build()
        googleApiAvailability = GoogleApiAvailability.getInstance()
        signInClient  = GoogleSignIn.getClient(activity.applicationContext, signInOptions)
        activityRef = WeakReference(activity)
    }

    fun checkAndSignIn(listener: Listener) {
        this.listener = listener

        activityRef.get()?.let { activity ->
            val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    // getErrorDialog returns a general Dialog, so the listener gets null whenever
                    // that dialog is not an AlertDialog.
                    listener.onPlayServicesUnavailable(googleApiAvailability.getErrorDialog(activity, status, 0, null) as? AlertDialog)
                } else {
                    listener.onPlayServicesUnavailable(null)
                }
            } else {
                // Account left over from an earlier sign-in, if any
                val lastAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(activity)
                if (lastAccount != null) {
                    // Sign-in starts only after sign-out completes; a failed sign-out ends the
                    // attempt with FAILURE_LOGOUT_LAST_ACCOUNT.
                    signInClient.signOut().addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            listener.onFailure(FailureReason.FAILURE_LOGOUT_LAST_ACCOUNT, task.exception)
                        } else {
                            onLastAccountLoggedOut()
                        }
                    }
                } else {
                    startSignInIntent()
                }
            }
        }
    }

    /**
     * The earlier account is signed out, so the user picks an account afresh.
     */
    fun onLastAccountLoggedOut() = startSignInIntent()

    fun startSignInIntent() {
        // If the activity has been collected, nothing starts and the listener hears nothing.
        activityRef.get()?.let { activity ->
            listener?.onStart()
            // The request code identifies this result when the activity's onActivityResult
            // receives it.
            activity.startActivityForResult(signInClient.signInIntent, 36865)
        }
    }

    interface Listener {
        fun onStart()
        fun onFailure(reason: FailureReason, error: Exception?)
        fun onSuccess(idTokenInfo: IdTokenInfo)
        fun onCancel()
        fun onPlayServicesUnavailable(dialog: AlertDialog?)
    }
}
