package com.daldelia.quickdelivery.base.init

/**
 * A facade to track the events.
 */
interface EventTracker {

    /**
     * Track an event.
     *
     * @param category Event category.
     * @param action Event action.
     * @param label Event label.
     */
    fun trackEvent(category: String, action: String, label: String)

    /**
     * Clear the session.
     */
    fun clearSession()
}
