package com.zomato.android.zcommons.utils

/**
 * App-wide start state and remote flags that the common module reads from the app.
 */
interface GlobalStateCommunicator {
    fun isInitialized(): Boolean
    fun updateSavedInstanceDisabled(isDisabled: Boolean)
    fun isZLiveImagePreloadingEnabled(): Boolean
    fun shouldDisableSavedInstance(): Boolean
    fun markInitialized()
}
