/*
 * Chooses the fragment shown for a profile tab and puts the user id into its arguments. The
 * reviews tab gets a review list and the been-there tab gets BeenHereFragment. Every other tab
 * type, null included, gets a journey feed whose type is picked by a second when.
 */
package com.application.zomato.user.profile.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.user.profile.repository.UserJourneyRepository
import com.application.zomato.user.profile.views.UserJourneyFeedListFragment
import com.zomato.restaurantkit.newRestaurant.data.user.TabType
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragment
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragmentStarter

class UserTabFragmentProvider {

    companion object {

        fun getFragmentForTab(type: TabType?, userId: Int?): Fragment {
            // A null userId falls back to the signed-in user.
            val id = userId ?: PreferencesManager.getUserId()

            return when (type){
                TabType.USER_PROFILE_TAB_REVIEWS -> {
                    val params: HashMap<String, String> = HashMap()
                    params["USERID"] = id.toString()
                    // The user id goes into params as a string under USERID, and the starter is
                    // stored as a Serializable under the "extra" argument key.
                    val fragmentStarter = GenericReviewListFragmentStarter(params, 3)
                    GenericReviewListFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("extra", fragmentStarter)
                        }
                    }
                }

                TabType.USER_PROFILE_TAB_BEENTHERE -> {
                    BeenHereFragment.getInstance(id)
                }

                else -> {
                    // Remaining tabs show the user's journey feed
                    UserJourneyFeedListFragment().apply {
                        arguments = Bundle().apply {
                            // Unlike the review list, the feed receives the id as an Int argument.
                            putInt("USERID", id)
                            // Example: a media tab maps to PHOTOS and a blog tab to BLOGS; any
                            // other type, including null, maps to DINELINE.
                            putInt("type", when(type){
                                TabType.USER_PROFILE_TAB_REVIEWS ->
                                    UserJourneyRepository.JourneyType.REVIEWS.type
                                TabType.USER_PROFILE_TAB_MEDIA ->
                                    UserJourneyRepository.JourneyType.PHOTOS.type
                                TabType.USER_PROFILE_TAB_BLOG ->
                                    UserJourneyRepository.JourneyType.BLOGS.type
                                else ->
                                    UserJourneyRepository.JourneyType.DINELINE.type
                            })
                        }
                    }
                }

            }

        }
    }
}
