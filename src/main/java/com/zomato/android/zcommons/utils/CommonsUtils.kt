package com.zomato.android.zcommons.utils

/**
 * App-wide state and hooks the commons screens ask the app about.
 */
interface CommonsUtils {
    /**
     * True when screens should neither restore nor save their instance state.
     */
    fun shouldSkipSavedState(): Boolean

    fun isLoggedIn(): Boolean

    /**
     * Told when a story's swipe-up animation starts.
     */
    fun onSwipeUpAnimationStarted()

    /**
     * Told whether the home response enables the gateway's tabbed location.
     */
    fun setTabbedLocationEnabled(enabled: Boolean) {}
}
