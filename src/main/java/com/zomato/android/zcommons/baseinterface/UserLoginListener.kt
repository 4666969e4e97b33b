package com.zomato.android.zcommons.baseinterface

/**
 * Told when the user logs in, through UserLoggedInNotifier or UserLoggedInCallBackListener.
 */
interface UserLoginListener {
    fun userHasLoggedIn()
}
