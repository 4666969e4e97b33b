/*
 * Reacts to profile LiveData emissions in one of two ways, chosen by the type given at
 * construction. Type 0 takes new profile tabs, gives them to the fragment's tabs adapter and
 * redraws it. Any other type takes a foodie user event and shows a user stats dialog in the
 * fragment's child fragment manager. A null emission is ignored in both branches.
 */
package com.application.zomato.user.profile.views

import android.os.Bundle
import androidx.lifecycle.Observer
import com.application.zomato.user.profile.model.UserProfileTabs
import com.application.zomato.user.profile.viewModel.ProfileViewModel2.FoodieUserEvent
import com.application.zomato.user.stats.UserStatFragment

class ProfileDataObserver(private val fragment: ProfileFragment, private val type: Int) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0x0 -> {
                val userProfile = value as UserProfileTabs?
                fragment.apply {
                    // The adapter keeps its current tabs unless a non-null profile arrives.
                    if (userProfile != null) {
                        tabsAdapter?.userProfile = userProfile
                        tabsAdapter?.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                val data = value as FoodieUserEvent?
                fragment.apply {
                    if (data != null) {
                        // ProfileStatsObserver builds the same keys and values. The only
                        // difference is that it passes false instead of true as the first
                        // newInstance flag.
                        val bundle = Bundle().apply {
                            putInt("USERID", data.userId)
                            putString("stats_user_name", data.userName)
                            putString("stats_user_thumb", data.thumbUrl)
                            putBoolean("stats_user_verified", data.verified)
                            putInt("stats_num_reviews", data.reviewsCount)
                            putString("color", data.color)
                        }
                        UserStatFragment.newInstance(
                                bundle,
                                true,
                                true,
                        ).show(
                                fragment.childFragmentManager,
                                "UserStatFragment")
                    }
                }
            }
        }
    }
}
