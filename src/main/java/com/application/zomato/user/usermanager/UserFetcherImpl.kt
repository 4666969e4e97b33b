/*
 * Fetches user profiles from the network, with three callback methods and two suspend methods that
 * share one UserNetworkService. Callback methods enqueue a request and wrap the caller's callback
 * in a matching result callback. Suspend methods run the call inside safeApiCall and return its
 * data, which may be null.
 */
package com.application.zomato.user.usermanager

import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.user.UserCallback
import com.application.zomato.user.profile.network.UserNetworkService
import com.application.zomato.user.profile.repository.QueryCallback
import com.application.zomato.user.profile.repository.VersionCallback
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.reviewsFeed.feed.data.network.safeApiCall

class UserFetcherImpl : UserFetcher {

    /**
     * Created on first access, then reused by every method in this class.
     */
    val userNetworkService: UserNetworkService by lazy { CommonsKitHelper.createService(UserNetworkService::class.java) }

    override fun getUser(callback: UserCallback) {
        userNetworkService.fetchUserInfo(UserNetworkService.userInfoParams)
            .enqueue(UserResultCallback(callback))
    }

    override fun getUserWithVersion(callback: VersionCallback) {
        val map = NetworkUtils.getVersionMap()
        userNetworkService.fetchUser(map).enqueue(VersionResultCallback(callback))
    }

    override fun getUserWithQuery(
        userId: Int,
        queryMap: LinkedHashMap<*, *>,
        callback: QueryCallback
    ) {
        // Sends both the requested userId and the id stored by PreferencesManager.
        userNetworkService.fetchUserQuery(userId, PreferencesManager.getUserId(), queryMap as Map<String, String>)
            .enqueue(QueryResultCallback(callback))
    }

    suspend fun getMinifiedUserSuspend(): User? {
        // The full URL is built from the configured API host plus a fixed path.
        val url = CommonsKitHelper.getApiHost() + "gw/user/info"
        return safeApiCall { userNetworkService.fetchUserInfoSuspend(url) }.data
    }

    suspend fun getUserSuspend(userId: Int): User? {
        // Sends the same version map as getUserWithVersion.
        val resData = safeApiCall { userNetworkService.fetchUserSuspend(userId, NetworkUtils.getVersionMap()) }.data
        // A user fetched in full is not the minified version
        return resData?.also { it.setMinifiedVersion(false) }
    }

}
