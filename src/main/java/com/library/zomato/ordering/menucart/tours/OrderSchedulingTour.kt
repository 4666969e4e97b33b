/*
 * Shows a one-time spotlight tour for order scheduling, taking the activity and view as weak
 * references and reading its text from GuidedTourData. The TourManager is built lazily and cleared
 * by OrderSchedulingTourDismiss.
 */
package com.library.zomato.ordering.menucart.tours

import android.app.Activity
import android.view.View
import android.view.Window
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.SpotlightConfig
import java.lang.ref.WeakReference

object OrderSchedulingTour {
    var tourManager: TourManager? = null
    var shown = false
    var window: Window? = null

    fun show(
        activity: WeakReference<Activity?>,
        view: WeakReference<View?>,
        guidedTourData: GuidedTourData
    ) {
        if (tourManager == null) {
            // If the activity has been collected, tourManager stays null and every later
            // tourManager call here does nothing, yet shown and the preference are still set.
            tourManager = activity.get()?.let {
                TourManager().also { tourManager ->
                    tourManager.setup(
                        actvity = it,
                        config = SpotlightConfig(false)
                    )
                    tourManager.setOnDismissListener(OrderSchedulingTourDismiss)
                }
            }
        }

        // The manager's window is always set to null here, as this method takes no window
        // parameter.
        this.window = null

        if (!BasePreferencesManager.getBoolean(
                "os_intro_tour_shown",
                false
            )
        ) {
            val header = guidedTourData.title?.text ?: ""
            val body = guidedTourData.subTitle?.text ?: ""

            if (!shown) {
                tourManager?.window = OrderSchedulingTour.window
                // If the view has been collected, no target is added, but start is still called.
                view.get()?.also {
                    tourManager?.addTarget(view = it, header = header, body = body)
                }
                tourManager?.buttonTextRes = R.string.ok
                tourManager?.start()
                shown = true
            }
            BasePreferencesManager.putBoolean("os_intro_tour_shown", true)
        }
    }
}
