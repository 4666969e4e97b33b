/*
 * Each invoke returns a fresh UserPrefTrackingHelper, so no dismiss state is shared.
 */
package com.library.zomato.ordering.preferences.domain

internal object UserPrefTrackingHelperProvider : Function0<UserPrefTrackingHelper> {
    override fun invoke(): UserPrefTrackingHelper {
        return UserPrefTrackingHelper()
    }

}
