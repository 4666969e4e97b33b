package com.zomato.android.locationkit.utils

import com.zomato.commons.helpers.StringHelper
import java.util.UUID

class LocationSessionHandler {
    companion object {

        /**
         * This is empty until resetSessionId first runs.
         */
        @get:JvmName("sessionIdValue")
        var sessionId: String = ""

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

        /** Starts a new session; createSession, newSessionId and refreshSession are the callers' names for it. */
        fun createSession() = resetSessionId()

        fun newSessionId() = resetSessionId()

        @JvmStatic
        fun refreshSession() = resetSessionId()

        /** The id of the session just started with createSession. */
        fun getNewSessionId(): String = getSessionId()
    }
}
