/*
 * Shows a one-time spotlight tour for priority delivery on a cart view, sending no analytics
 * event. A TourManager is built lazily and kept until PriorityDeliveryTourDismiss clears it and
 * resets shown. The priority_delivery_tour_shown preference stops repeats across launches, and
 * shown stops a second start while one is active.
 */
package com.library.zomato.ordering.menucart.tours

import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.lib.organisms.snippets.tour.TourData

object PriorityDeliveryTour {
    var tourManager: TourManager? = null
    var shown = false
    var window: Window? = null

    fun show(activity: FragmentActivity, view: View, window: Window?, tourData: TourData) {
        if (tourManager == null) {
            tourManager = TourManager().also {
                it.setup(
                    actvity = activity,
                    config = SpotlightConfig(false)
                )
                it.setOnDismissListener(PriorityDeliveryTourDismiss)
            }
        }

        // Stored before the preference check, so it is replaced even when the tour is skipped.
        this.window = window

        if (!BasePreferencesManager.getBoolean(
                "priority_delivery_tour_shown",
                false
            )
        ) {
            val header = tourData.title?.text ?: ""
            val body = tourData.subtitle1?.text ?: ""

            if (!shown) {
                tourManager?.window = PriorityDeliveryTour.window
                tourManager?.addTarget(view = view, header = header, body = body)
                tourManager?.buttonTextRes = R.string.ok
                tourManager?.start()
                shown = true
            }
            // Written on every call that finds the preference unset.
            BasePreferencesManager.putBoolean(
                "priority_delivery_tour_shown",
                true
            )
        }
    }
}
