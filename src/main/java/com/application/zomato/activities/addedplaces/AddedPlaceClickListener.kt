/*
 * Opens the restaurant screen in the dining flow for a tapped added place. The launch intent
 * carries the place's restaurant id and fixed source and tracking extras, and a tap does nothing
 * when no listener was given.
 */
package com.application.zomato.activities.addedplaces

import android.content.Context
import android.os.Bundle
import android.view.View
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel

class AddedPlaceClickListener(
    val activity: AddedPlacesActivity.PlacesActionListener?,
    val place: AddedPlace,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The listener only decides whether the launch happens at all; the context used to build
        // and start the intent comes from the tapped view.
        activity?.apply {
            val context: Context = v.context
            val intent = ResMenuCartActivity.newIntent(
                context,
                Bundle(),
                place.restaurant.id,
                ResMenuInitModel.Flow.DINING, null
            )
            intent.putExtra("res_id", place.restaurant.id)
            intent.putExtra("Source", "UAL")
            intent.putExtra("trigger_page", "added_places_screen")
            intent.putExtra("trigger_identifier", "added_restaurant_tapped")
            intent.putExtra("event_type", "button_tap")
            context.startActivity(intent)
        }
    }
}
