/*
 * Turns LiveData emissions into navigation away from the profile screen, and the type given at
 * construction, not the emitted value, decides where to go. Type 0 opens the restaurant chooser
 * with the review target. Any other type opens the cover photo screen.
 */
package com.application.zomato.user.profile.views

import android.content.Intent
import androidx.lifecycle.Observer
import com.application.zomato.user.cover.view.CoverPhotoActivity
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity

class ProfileActionObserver(private val fragment: ProfileFragment, private val type: Int) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0x0 -> {
                val event = value as Void?
                fragment.apply {
                    // Nothing launches while the fragment is detached, because activity is then
                    // null.
                    activity?.let {
                        ChooseRestaurantActivity.launch(
                                it,
                                ChooseRestaurantActivity.Target.TARGET_REVIEW)
                    }
                }
            }

            else -> {
                val event = value as User?
                fragment.apply {
                    activity?.let { context ->
                        context.startActivity(Intent(context, CoverPhotoActivity::class.java))
                    }
                }
            }

        }
    }
}
