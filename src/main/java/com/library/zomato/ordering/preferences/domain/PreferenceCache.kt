package com.library.zomato.ordering.preferences.domain

import com.library.zomato.ordering.preferences.data.UserPreferenceOptionsData

// Result of the last preferences fetch, shared across the process
object PreferenceCache {
    /**
     * Set together with isFetched and isSuccess by the repository; keeping the three in step
     * decides whether a fetch reaches the network.
     */
    var cachedContainer: UserPreferenceOptionsData.Container? = null
    var isFetched: Boolean = false
    var isSuccess: Boolean = false
    /**
     * Not set by the repository shown here.
     */
    var isReady: Boolean = false
    /**
     * Whether onboarding should show the preferences page, as the allowed-logins response said.
     */
    var showOnboardingPreferences: Boolean? = null
}
