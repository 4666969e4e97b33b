package com.application.zomato.login

/**
 * Login screen events in the layout of LoginAnalytics: the values fill var1 onwards and unused
 * slots stay empty.
 */
object LoginEventTracker {

    @JvmStatic
    fun trackEvent(eventName: String, vararg values: String?) {
        val vars = values.map { it ?: "" }
        LoginAnalytics.trackEventFull(
            eventName,
            vars.getOrElse(0) { "" },
            vars.getOrElse(1) { "" },
            vars.getOrElse(2) { "" },
            vars.getOrElse(3) { "" },
            vars.getOrElse(4) { "" },
            vars.getOrElse(5) { "" }
        )
    }

    @JvmStatic
    fun trackSignUp(source: String, name: String?, email: String?) {
        trackEvent("signup_submit_tapped", source, name, email)
    }

    @JvmStatic
    fun trackConsent(eventName: String, userId: String, name: String?, consent: String) {
        trackEvent(eventName, userId, name, consent)
    }
}
