package com.zomato.commons.network

import com.application.zomato.main.LogoutHelper
import com.zomato.commons.helpers.ResourceUtils
import java.lang.ref.WeakReference

/**
 * Logs the user out from code that has no screen of its own (e.g. a failed token renewal).
 */
object LogoutHandler {

    @JvmStatic
    fun logoutUser() {
        LogoutHelper.logout(WeakReference(ResourceUtils.getContext()), null)
    }
}
