package com.application.zomato.user.tours

import android.view.View
import android.view.Window
import com.zomato.restaurantkit.newRestaurant.data.user.UserProfileTour
import com.application.zomato.user.EditProfileActivity

/**
 * Shows the profile tour on the anchor view when the server sent one.
 */
object UserProfileTourHelper {
    @JvmStatic
    fun showTour(activity: EditProfileActivity, view: View, window: Window?, tourData: UserProfileTour?) {
        tourData?.let { UserProfileTourService.initialize(activity, view, window, it) }
    }
}
