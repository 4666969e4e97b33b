package com.zomato.android.locationkit.utils

import com.zomato.commons.helpers.StringHelper
import java.util.UUID

class LocationSessionHandler {
    companion object {

        /**
         * This is null until resetSessionId first runs, and getSessionId passes it through
         * StringHelper.orEmpty.
         */
        @get:JvmName("sessionIdValue")
        var sessionId: String? = null

        @JvmStatic
        fun getSessionId(): String {
            return StringHelper.orEmpty(sessionId)
        }

        /**
         * Each call replaces the id with a new random UUID.
         */
        fun resetSessionId() {
            sessionId = UUID.randomUUID().toString()
        }
    }
}
