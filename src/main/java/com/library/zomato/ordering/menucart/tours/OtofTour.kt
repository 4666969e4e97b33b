/*
 * Shows a one-time spotlight tour on a cart view using title and subtitle1 from TourData, with no
 * analytics event. A TourManager is built lazily and kept until OtofTourDismiss clears it and
 * resets shown. The otof_intro_tour_shown preference stops repeats across launches, and shown
 * stops them within one process.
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

object OtofTour {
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
                it.setOnDismissListener(OtofTourDismiss)
            }
        }

        this.window = window

        if (!BasePreferencesManager.getBoolean(
                "otof_intro_tour_shown",
                false
            )
        ) {
            // Missing title or subtitle1 text falls back to an empty string.
            val header = tourData.title?.text ?: ""
            val body = tourData.subtitle1?.text ?: ""

            if (!shown) {
                tourManager?.window = OtofTour.window
                tourManager?.addTarget(view = view, header = header, body = body)
                tourManager?.buttonTextRes = R.string.ok
                tourManager?.start()
                shown = true
            }
            // Set even when shown skipped the start, as long as the preference was unset.
            BasePreferencesManager.putBoolean("otof_intro_tour_shown", true)
        }
    }
}
