package com.zomato.android.zcommons.utils

import android.content.Context

/**
 * A screen that can start the login flow and run [onPostLogin] once the user has logged in.
 */
interface LoginHandler {
    fun startLogin(onPostLogin: (Context) -> Unit, isDeepLink: Boolean?)
}
