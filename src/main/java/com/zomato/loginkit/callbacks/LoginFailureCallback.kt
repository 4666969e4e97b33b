package com.zomato.loginkit.callbacks

/**
 * Adds nothing to LoginCallback, so failures arrive only through onError.
 */
interface LoginFailureCallback : LoginCallback
