package com.zomato.commons.network.utils

import com.zomato.commons.helpers.BasePreferencesManager

object NetworkAuthUtils {

    /**
     * The oauth flow is skipped when no oauth token is stored (a session from the older login).
     */
    @JvmStatic
    fun shouldSkipOauth(): Boolean = BasePreferencesManager.getString("zomato_access_token", "").isEmpty()
}
