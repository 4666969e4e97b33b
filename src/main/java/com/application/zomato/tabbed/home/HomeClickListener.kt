/*
 * Routes view clicks by the _id passed at construction. With 0 it logs a tap event for the
 * location animation. With 1 it passes the view to a static helper of CrystalSnippetType1View, and
 * any _id above 4 goes to ZV2ImageTextSnippetType27View. Ids 2 to 4 do nothing. One listener class
 * covers several click handlers, so each view must get the right _id.
 */
package com.application.zomato.tabbed.home

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetType1View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View
import org.json.JSONObject

class HomeClickListener(val _id : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (_id) {
            0 -> {
                // Tracking is skipped silently when there is no global provider or no tracking
                // provider.
                val trackingHelper = AtomicLibGlobals.provider?.trackingProvider
                if (trackingHelper != null) {
                    // The event name and page source are sent as one JSON string inside
                    // EventNames. They are tracked as a "tap" under the location_general_events
                    // key.
                    val eventName = JSONObject().apply {
                        put("event_name", "LocationLottieAnimationTapped")
                        put("page_source", "LocationPermissionPage")
                    }.toString()
                    trackingHelper.trackEvent(
                        BaseTrackingData.fromTrackingDataList(
                            listOf(
                                TrackingData(
                                    "location_general_events",
                                    eventNames = TrackingData.EventNames(eventName)
                                )
                            )
                        ),
                        "tap",
                        null
                    )
                }
            }
            1 -> CrystalSnippetType1View.onDummyClick(view)
            // No action for these ids
            2 -> {}
            3 -> {}
            4 -> {}
            else -> ZV2ImageTextSnippetType27View.setupStepper(view)
        }
    }
}
