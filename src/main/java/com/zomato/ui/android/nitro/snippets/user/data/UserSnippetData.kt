/*
 * Row data for a user snippet in a universal recycler list, wrapping a nullable UserCompact. The
 * getters derive display values from the user and fall back to empty text, zero or false when user
 * is null. The separator, margin and follow-button settings are fields set at construction.
 */
package com.zomato.ui.android.nitro.snippets.user.data

import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.userModals.UserCompact

open class UserSnippetData(var user: UserCompact?) : UniversalRvData {

    var isShowBottomSeparator = false

    var showTopSeparator = false

    val followButtonText = ResourceUtils.m(R.string.user_follow)

    var bottomSeparatorType = 1

    var topSeparatorType = 1

    var addBackground = true

    var bottomSeparatorStartMargin = ResourceUtils.h(R.dimen.nitro_side_padding)

    var textContainerBottomMargin = ResourceUtils.h(R.dimen.nitro_padding_8)

    /**
     * This is evaluated only at construction, so reassigning user later leaves the flag unchanged.
     */
    var showFollowButton = !(user?.getId() == BasePreferencesManager.h())

    val uid: Int
        get() = user?.getId() ?: 0

    val userFollowersReviewsString: String
        get() {
            val reviews = user?.getReviewsCount() ?: 0
            val followers = user?.getFollowersCount() ?: 0

            val blogs = user?.getBlogsCount() ?: 0
            // Blogs are shown only when they outnumber reviews. A tie, such as 3 blogs and 3
            // reviews, uses the reviews string.
            return if (blogs > reviews) {
                ResourceUtils.o(R.string.blogs_followers_string, blogs, followers)
            } else {
                ResourceUtils.o(R.string.reviews_followers_string, reviews, followers)
            }
        }

    val userImageUrl: String
        get() = user?.get_thumb_image() ?: ""

    val userName: String
        get() = user?.get_name() ?: ""

    val isUserFollowingBack: Boolean
        get() = user?.getFollowedByBrowser() ?: false

    val isVerified: Boolean
        get() = user?.isVerifiedUser() ?: false

    companion object {
        @JvmStatic
        fun get(compact: UserCompact?): UserSnippetData {
            return UserSnippetData(compact)
        }
    }
}
