/*
 * Shows a spotlight tour on a view through one shared TourManager, created on first use and
 * cleared when the tour ends. On tour end the manager is dismissed and the hide-tour request is
 * enqueued, so the next initialize builds a fresh manager.
 */
package com.application.zomato.user.tours

import android.text.TextUtils
import android.view.View
import android.view.Window
import com.application.zomato.R
import com.application.zomato.user.EditProfileActivity
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.restaurantkit.newRestaurant.data.user.UserProfileTour
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.SpotlightConfig

object UserProfileTourService {

    private var tourManager: TourManager? = null

    private var window: Window? = null

    fun initialize(activity: EditProfileActivity,
                   view: View,
                   window: Window?,
                   tourData: UserProfileTour) {
        // Reuses a manager not yet cleared by the end listener, so calls made before the tour ends
        // add spotlights to the same tour.
        if(tourManager == null) {
            tourManager = TourManager().apply {
                setup(activity, SpotlightConfig(false))
                // When the tour ends, tell the server not to show it again
                setOnTourEndListener {
                    tourManager?.dismiss()
                    CommonsKitHelper.createService(UserProfileTourApi::class.java).hideTour().apply {
                        enqueue(HideTourCallback())
                    }
                    tourManager = null
                }
            }
        }

        this.window = window
        // TextUtils.isEmpty treats null as empty, so both values are non-null when passed with !!;
        // if either is blank, nothing is shown.
        if(!TextUtils.isEmpty(tourData.title) && !TextUtils.isEmpty(tourData.subtitle)) {
            tourManager?.window = this.window
            tourManager?.let { TourManager.addSpotlight(it, view, tourData.title!!, tourData.subtitle!!) }
            tourManager?.buttonTextRes = R.string.ok
            tourManager?.show()
        }
    }

}
