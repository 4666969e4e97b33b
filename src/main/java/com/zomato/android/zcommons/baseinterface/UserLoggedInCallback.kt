package com.zomato.android.zcommons.baseinterface

/**
 * Told when the user has logged in.
 */
interface UserLoggedInCallback {
    fun userHasLoggedIn()
}
