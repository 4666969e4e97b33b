package com.application.zomato.user.usermanager

import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.user.ProfileUpdateCallback
import com.application.zomato.user.profile.network.UserApi
import com.application.zomato.user.profile.repository.UnreadCountListener
import com.application.zomato.user.profile.repository.UserFetchCallback
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils

/**
 * The profile screen's fetches over UserApi; each reply reaches the given callback through its
 * API callback.
 */
class UserFetchListenerImpl : UserFetchListener {

    private val api: UserApi by lazy { CommonsKitHelper.createService(UserApi::class.java) }

    override fun fetchUser(callback: ProfileUpdateCallback) {
        api.getUserByUrl(UserApi.userInfoUrl).enqueue(UserCallback(callback))
    }

    override fun fetchProfile(callback: UnreadCountListener) {
        api.getUnreadNotificationCount(NetworkUtils.getVersionMap()).enqueue(UnreadCountCallback(callback))
    }

    /** The signed-in user goes as browser_id beside the profile's own id. */
    override fun fetchWithParams(userId: Int, params: LinkedHashMap<*, *>, callback: UserFetchCallback) {
        @Suppress("UNCHECKED_CAST")
        api.getUserDetailsForBrowser(userId, PreferencesManager.getUserId(), params as Map<String, String>)
            .enqueue(ProfileUserCallback(callback))
    }
}
