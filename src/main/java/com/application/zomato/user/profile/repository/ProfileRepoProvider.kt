package com.application.zomato.user.profile.repository

import com.application.zomato.user.usermanager.UserFetchListenerImpl

class ProfileRepoProvider {

    /**
     * The empty companion lets helpers be declared as extensions on it.
     */
    companion object {
        /** queryString is the deeplink's "key=value&..." params, sent with the user fetch. */
        fun getRepository(userId: Int, queryString: String?): ProfileRepository =
            ProfileRepository(userId, queryString, UserFetchListenerImpl())
    }

}
