package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import android.view.View
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * A blank spacer row of the given height (pixels) that closes a list; the layout_dummy binding
 * shows or hides it through visibility.
 */
class EditorialReviewModel(@JvmField val height: Int) : RecyclerItemData {

    @JvmField
    var visibility: Int = View.VISIBLE

    // No adapter of the unlock flow has a case for this type, so it gets the plain empty holder.
    override fun getType(): Int {
        return 1013
    }
}
