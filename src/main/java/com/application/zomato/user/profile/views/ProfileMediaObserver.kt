/*
 * Starts media flows from the profile, chosen by type. Type 0 opens the restaurant chooser with
 * the photos target. Any other type opens media selection with EDIT_PROFILE as its source. Both do
 * nothing when the fragment has no activity or context.
 */
package com.application.zomato.user.profile.views

import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity

class ProfileMediaObserver(private val fragment: ProfileFragment, private val type: Int) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0x0 -> {
                val event = value as Void?
                fragment.apply {
                    activity?.let {
                        ChooseRestaurantActivity.launch(
                                it,
                                ChooseRestaurantActivity.Target.TARGET_PHOTOS)
                    }
                }
            }

            else -> {
                val event = value as Void?
                fragment.apply {
                    context?.let {
                        // putExtra returns the same Intent, so run yields the intent itself as the
                        // argument. 850 is the request code that comes back to the fragment's
                        // onActivityResult for this selection.
                        startActivityForResult(
                                Intent(it, SelectMediaActivity::class.java).run {
                                    putExtra("source", SelectMediaSource.EDIT_PROFILE)
                                }, 850)
                    }
                }
            }
        }
    }
}
