package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of the items of a restaurant page section; "type" tells which kind of item it is.
 */
open class BaseRestaurantSectionItemData : Serializable {

    /**
     * The JSON "type" strings of the section items the page looks for.
     */
    enum class SectionItemTypes(val type: String) {
        TYPE_RES_HEADER("RES_HEADER"),
        TYPE_MULTI_RATING("MULTI_RATING"),
        TYPE_IMAGE_MENU("IMAGE_MENU"),
        TYPE_CFT_DETAILS("CFT_DETAILS")
    }

    @SerializedName("type")
    @Expose
    var type: String? = null
}
