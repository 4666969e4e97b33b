/*
 * A recycler item that holds a list of named, ranked restaurant tags. getType returns the fixed
 * constant 530 to identify this row kind.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class RestaurantTagsModel(
        @JvmField var tags: List<RestaurantTag>
) : RecyclerItemData {

    override fun getType(): Int {
        return RECYCLER_ITEM_DATA_RESTAURANT_TAGS
    }

    /**
     * The rank is stored with each tag, but nothing here sorts by it.
     */
    class RestaurantTag(
            @JvmField val name: String,
            @JvmField val rank: Int
    )

    companion object {
        const val RECYCLER_ITEM_DATA_RESTAURANT_TAGS = 530
    }

}
