/*
 * Opens list screens from the profile, chosen by type. Type 0 takes a network list event and
 * starts the follow list screen, with the user, list type, the three follower counts and the
 * initially selected tab as extras. Any other type takes an expert subzone and starts the expert
 * story list, packing user, subzone, counts, stats and photos into the intent. A null emission
 * starts nothing in either branch.
 */
package com.application.zomato.user.profile.views

import android.content.Intent
import androidx.lifecycle.Observer
import com.application.zomato.user.UserFollowActivity
import com.application.zomato.user.expertDetail.view.ExpertStoryListActivity
import com.application.zomato.user.profile.viewModel.ProfileViewModel2.NetworkListEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.zdatakit.userModals.ExpertSubzone

class ProfileListObserver(private val fragment: ProfileFragment, private val type: Int) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
        0x0 -> {
            (value as NetworkListEvent?)?.let { event ->
                val intent = Intent(fragment.context, UserFollowActivity::class.java).apply {
                    // Each field of the event travels as its own string-keyed extra rather than as
                    // one object, so whatever reads the intent must use these exact keys.
                    putExtra("USERID", event.userId)
                    putExtra("user_name", event.userName)
                    putExtra("mType", event.type)
                    putExtra("followers_count", event.followersCount)
                    putExtra("following_count", event.followingCount)
                    putExtra("mutual_followers_count", event.mutualFollowersCount)
                    putExtra("initial_selected_state", event.tab)
                }
                fragment.startActivity(intent)
            }
        }

        else -> {
            (value as ExpertSubzone?)?.let { expertSubzone ->
                fragment.apply {
                    // A detached fragment has no context, so the intent is never built and no
                    // screen starts.
                    if (context != null) {
                        val intent = Intent(context, ExpertStoryListActivity::class.java).apply {
                            putExtra("user_compact", expertSubzone.user)
                            putExtra("expertise_subzone_name", expertSubzone.subzoneName)
                            putExtra("expertise_subzone_id", expertSubzone.subzoneId)
                            putExtra("expertise_user_id", expertSubzone.userId)
                            putExtra("expertise_user_name", expertSubzone.user.get_name())
                            putExtra("exprtise_user_thumb", expertSubzone.user.get_thumb_image())
                            putExtra(
                                    "expertise_user_verified",
                                    expertSubzone.user.isVerifiedUser)
                            // The user's review and follower counts are sent as strings, not
                            // numbers, and so is the subzone review count below.
                            putExtra(
                                    "expertise_num_reviews",
                                    expertSubzone.user.reviewsCount.toString())
                            putExtra("expertise_num_followers",
                                     expertSubzone.user.followersCount.toString())
                            putExtra("expertise_hash", expertSubzone.uniqueHash)
                            putExtra("expertise_subzone_reviews",
                                     expertSubzone.reviewsCount.toString())
                            putExtra("expertise_stats_string", expertSubzone.statsString)
                            // Photos are attached only when the list is non-null and has at least
                            // one item. The photo count is added either way.
                            if (expertSubzone.photos != null && expertSubzone.photos.size > 0) {
                                // If putting the full photo list into the intent runs out of
                                // memory, the error is logged and an ExpertiseSubzonePhotos built
                                // from the subzone goes under the same key instead. The screen
                                // still opens in that case.
                                try {
                                    putExtra("expertise_photos", expertSubzone.photos)
                                } catch (e: OutOfMemoryError) {
                                    ExceptionLogger.logException(e)
                                    putExtra("expertise_photos", ExpertiseSubzonePhotos(expertSubzone))
                                }
                            }
                            putExtra("expertise_photos_count", expertSubzone.numPhotos)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        }
    }
}
