package com.zomato.android.zcommons.baseinterface

/**
 * Told when a guest user has logged in.
 */
interface GuestLoginCallback {
    fun userHasLoggedIn()
}
