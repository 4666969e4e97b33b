/*
 * Handles stats events for the profile, chosen by type. Type 0 starts the activity built by
 * ZomatoActivity.newIntent, passing the string UserProfilePage. Any other type shows the user
 * stats dialog for the emitted foodie user.
 */
package com.application.zomato.user.profile.views

import android.os.Bundle
import androidx.lifecycle.Observer
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.user.profile.viewModel.ProfileViewModel2.FoodieUserEvent
import com.application.zomato.user.stats.UserStatFragment

class ProfileStatsObserver(
        private val fragment: ProfileFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
            when (type) {
                0x0 -> {
                    val event = value as Void?
                    fragment.apply {
                        startActivity(ZomatoActivity.newIntent(context, "UserProfilePage"))
                    }
                }

                else -> {
                    val data = value as FoodieUserEvent?
                    fragment.apply {
                        // A null event opens no dialog.
                        if (data != null) {
                            // These are the same keys and values as the stats bundle in
                            // ProfileDataObserver. Here the first newInstance flag is false rather
                            // than true, and that is the only difference between the two.
                            val bundle = Bundle().apply {
                                putInt("USERID", data.userId)
                                putString("stats_user_name", data.userName)
                                putString("stats_user_thumb", data.thumbUrl)
                                putBoolean("stats_user_verified", data.verified)
                                putInt("stats_num_reviews", data.reviewsCount)
                                putString("color", data.color)
                            }
                            // The dialog is added to the fragment's child fragment manager under
                            // the tag UserStatFragment, so it is tied to the profile fragment
                            // rather than to the activity.
                            UserStatFragment.newInstance(
                                    bundle,
                                    false,
                                    true).
                                    show(
                                            fragment.childFragmentManager,
                                            "UserStatFragment")
                        }
                    }
                }
            }
    }
}
