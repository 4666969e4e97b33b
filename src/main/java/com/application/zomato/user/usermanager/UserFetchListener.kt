/*
 * Declares three user fetch operations, each reporting its result through a different callback
 * type, one of which takes a user id and parameter map.
 */
package com.application.zomato.user.usermanager

import com.application.zomato.user.ProfileUpdateCallback
import com.application.zomato.user.profile.repository.UnreadCountListener
import com.application.zomato.user.profile.repository.UserFetchCallback

interface UserFetchListener {
    fun fetchUser(callback: ProfileUpdateCallback)
    fun fetchProfile(callback: UnreadCountListener)
    fun fetchWithParams(userId: Int, params: LinkedHashMap<*, *>, callback: UserFetchCallback)
}
