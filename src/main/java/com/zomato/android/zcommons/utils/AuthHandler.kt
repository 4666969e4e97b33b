package com.zomato.android.zcommons.utils

/**
 * An activity that can run the login flow. An action that needs a logged-in user (AuthActionData)
 * asks it to log the user in and runs its success action once that succeeds.
 */
interface AuthHandler {
    /** Starts the login flow; [onSuccess] runs after a successful login, [onFailure] otherwise. */
    fun startAuthFlow(onSuccess: () -> Unit, onFailure: (() -> Unit)?)
}
