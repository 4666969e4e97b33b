/*
 * Opens the restaurant page when a restaurant in the list is tapped. It reaches the host list
 * activity through the presenter's listener and uses that activity's page type and trigger
 * identifier. On the similar-restaurants page it first records a tracking event. It then builds a
 * bundle describing the restaurant and the source, and starts ResMenuCartActivity in the dining
 * flow.
 */
package com.application.zomato.activities.recentRestaurants

import android.os.Bundle
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.user.beenThere.adapter.BeenThereAdapter
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class RestaurantBeenThereClickListener(private val presenter: RestaurantListPresenter) :
    BeenThereAdapter.BeenThereClickListener {
    override fun onRestaurantClick(res: RestaurantCompact?, pos: Int) {
        val restaurant = res!!
        // Without a listener there is no activity to start from, so the tap does nothing.
        val view = presenter.listener
        if (null != view) {
            // The listener is expected to be a ListCallback. Its activity supplies the context and
            // the page-specific values used below.
            with((view as RestaurantListActivity.ListCallback).activity) {
                // Tracking needs the intent extras. When they are absent, tracking is skipped but
                // navigation still proceeds.
                intent?.extras?.let {
                    val pageName = getPageType()
                    if (pageName == "similar_restaurant_page") {
                        // The current restaurant id defaults to 0 when the bundle has no
                        // "current_res_id_bundle_key". The position is sent as a string, for
                        // example 3 becomes "3".
                        RestaurantPageJEventTracker.trackSimilarResTappedEvent(
                            currentResId = it.getInt(
                                "current_res_id_bundle_key", 0
                            ),
                            tappedResId = restaurant.id,
                            pos = Integer.toString(pos),
                            sourcePage = pageName
                        )
                    }
                }

                // The bundle passes the restaurant id, the stripped-down restaurant object, the
                // source class name, the trigger identifier, the event type and the page type to
                // the restaurant page.
                val bundle = Bundle().apply {
                    putInt("res_id", restaurant.id)
                    putSerializable(
                        "Restaurant",
                        restaurant.strippedDownRestaurantObject
                    )
                    putString(
                        "Source",
                        RestaurantListActivity.ListCallback::class.java.simpleName
                    )
                    putString(
                        "trigger_identifier",
                        getTriggerIdentifier()
                    )
                    putString("event_type", "button_tap")
                    putString(
                        "trigger_page", getPageType()
                    )
                }
                startActivity(
                    ResMenuCartActivity.buildIntent(
                        this,
                        bundle,
                        restaurant.id,
                        ResMenuInitModel.Flow.DINING,
                        null
                    ).apply {
                        // The same bundle is also attached under "Init", in addition to being
                        // passed to buildIntent.
                        putExtra("Init", bundle)
                    }
                )
            }
        }
    }

}
