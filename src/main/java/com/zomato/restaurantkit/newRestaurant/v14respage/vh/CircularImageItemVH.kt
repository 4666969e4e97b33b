/*
 * Holds the title, subtitle and circular image views of one core-feature item and the listener
 * that reacts to it. The nested interface turns an item tap into a request to open the
 * core-features bottom sheet on the activity.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class CircularImageItemVH(itemView: View, restaurantInteractionListener: CoreFeaturesListener) :
    RecyclerView.ViewHolder(itemView) {

    val listener = restaurantInteractionListener
    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val subtitleView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.subtitle)
    val imageView = itemView.findViewById<ZCircularImageView>(R.id.image)

    companion object {
        const val VIEW_TYPE = 0
    }

    interface CoreFeaturesListener {
        /**
         * This is the only abstract member, so an implementer supplies just this one.
         * onFeatureItemClicked forwards the item's deepLink here as metaId, and that value may be
         * null.
         */
        fun openCoreFeaturesBottomSheetWrapperOnActivity(metaId: String?)

        /**
         * A tapped feature opens its deeplink.
         */
        fun onFeatureItemClicked(item: RestaurantCoreFeatureItemData) = openCoreFeaturesBottomSheetWrapperOnActivity(item.deepLink)
    }
}
