/*
 * Shows a one-time spotlight tour on a cart view and sends an O2OFSETourImpression event as it
 * starts. A lazily built TourManager lives in the object until OfseTourDismiss clears it and
 * resets shown. The ofse_intro_tour_shown preference stops the tour after its first showing across
 * launches, and shown stops a second start within one process.
 */
package com.library.zomato.ordering.menucart.tours

import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.lib.organisms.snippets.tour.TourData

object OfseTour {
    var tourManager: TourManager? = null
    var shown = false
    var window: Window? = null

    fun show(activity: FragmentActivity, view: View, window: Window?, tourData: TourData) {
        // Reused across calls, so the setup activity stays the one from the first call until
        // dismissal nulls the manager.
        if (tourManager == null) {
            tourManager = TourManager().also {
                it.setup(
                    actvity = activity,
                    config = SpotlightConfig(false)
                )
                it.setOnDismissListener(OfseTourDismiss)
            }
        }

        this.window = window

        if (!BasePreferencesManager.getBoolean(
                "ofse_intro_tour_shown",
                false
            )
        ) {
            val header = tourData.title?.text ?: ""
            val body = tourData.subtitle1?.text ?: ""

            if (!shown) {
                Jumbo.sendEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "O2OFSETourImpression"
                        var1 = "${BasePreferencesManager.getInt("uid", 0)}"
                        var2 = "cart"
                    }.build()
                )

                tourManager?.window = OfseTour.window
                tourManager?.addTarget(view = view, header = header, body = body)
                tourManager?.buttonTextRes = R.string.ok
                tourManager?.start()
                shown = true
            }
            // Written whenever the preference was unset, whether or not this call started the
            // tour.
            BasePreferencesManager.putBoolean("ofse_intro_tour_shown", true)
        }
    }
}
