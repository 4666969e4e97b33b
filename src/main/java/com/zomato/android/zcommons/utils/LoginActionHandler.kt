package com.zomato.android.zcommons.utils

import android.content.Context

/**
 * A screen that starts the login flow and runs [onLoginSuccess] once the user has logged in.
 */
interface LoginActionHandler {
    fun runAfterLogin(onLoginSuccess: (Context) -> Unit, isDeepLink: Boolean?)
}
