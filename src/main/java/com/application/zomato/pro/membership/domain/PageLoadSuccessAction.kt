/*
 * When invoked, records a successful membership page load three ways, in this order: a UIKit click
 * event from the tracking provider, a CleverTap page-viewed event, and an analytics event sent to
 * both Firebase and CleverTap.
 */
package com.application.zomato.pro.membership.domain

import com.application.zomato.app.ZomatoApp
import com.application.zomato.helpers.PreferencesManager
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class PageLoadSuccessAction(
    private val trackingDataProvider: ClickTrackable,
    private val source: String,
    private val backendPageType: String
) :
    () -> Unit {
    override fun invoke() {
        // The page_success event takes its tracking data from trackingDataProvider and adds the
        // source as var9.
        UIKitTrackingDispatcher.instance.sendClickEvent(
            trackingDataProvider,
            "page_success",
            mapOf("var9" to source)
        )

        // Login state is read when the action runs.
        val isUserLoggedIn = ZomatoApp.isUserLoggedIn()
        val event = TrackerHelper.getCleverTapEvent("Gold_Plan_Page_Viewed")
        event.putProperty(backendPageType, "Page_Source")
        event.putProperty("", "Title")
        event.putProperty(isUserLoggedIn, "User_Logged_In")
        CleverTapHelper.sendEvent(event)

        ZomatoApp.instance.sendAnalyticsEvent(
            AnalyticsEvent2(
                AnalyticsEvent2.AnalyticsEventBuilder()
                    .apply {
                        sendToFirebase = true
                        sendToCleverTap = true
                        eventName = "GoldPlanPageViewed"
                        // User and city IDs are also read at invoke time, so they reflect the
                        // state at the moment the page load is reported.
                        trackParams = mapOf(
                            "UserID" to PreferencesManager.getUserId(),
                            "CityID" to LocationManager2.cityId
                        )
                    })
        )
    }
}
