package com.application.zomato.user.usermanager

import com.application.zomato.user.UserCallback
import com.application.zomato.user.profile.repository.QueryCallback
import com.application.zomato.user.profile.repository.VersionCallback

/**
 * Fetches the user from the network; every result is delivered through the given callback.
 */
interface UserFetcher {
    fun getUser(callback: UserCallback)
    fun getUserWithVersion(callback: VersionCallback)
    fun getUserWithQuery(userId: Int, queryMap: LinkedHashMap<*, *>, callback: QueryCallback)
}
