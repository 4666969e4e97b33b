/*
 * Opens the restaurant menu screen in the dining flow when a bookmarked restaurant is tapped, with
 * the restaurant id and source tags in the launch bundle.
 */
package com.application.zomato.user.bookmarks

import android.content.Intent
import android.os.Bundle
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.user.beenThere.adapter.BeenThereAdapter
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class BookmarkItemClickListener(@JvmField val viewModel: BookmarksViewModel) :
    BeenThereAdapter.BeenThereClickListener {

    override fun onRestaurantClick(res: RestaurantCompact?, position: Int) {
        // res must be non-null; its id is passed twice, once in the bundle and once to
        // buildIntent.
        val resId = res!!.id
        // The view model's listener must be a BookmarkNavigator, since its activity both builds
        // and starts the intent.
        val navigator = viewModel.mListener as BookmarkNavigator
        val bundle = Bundle()
        bundle.putInt("res_id", resId)
        val intent: Intent = ResMenuCartActivity.buildIntent(
            navigator.activity,
            bundle,
            resId,
            ResMenuInitModel.Flow.DINING,
            null
        )
        intent.putExtra("Init", bundle)
        bundle.putString("Source", "BookMarks")
        bundle.putString("trigger_page", "bookmark_page")
        navigator.activity.startActivity(intent)
    }
}
