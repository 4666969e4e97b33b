package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One section of the restaurant page; sectionType names it, such as "RES_INFO".
 */
class RestaurantSectionModel : Serializable {

    @SerializedName("section_type")
    @Expose
    var sectionType: String? = null

    @SerializedName("section_items")
    @Expose
    var sectionItems: List<BaseRestaurantSectionItemData>? = null

    @SerializedName("header")
    @Expose
    var header: RestaurantSectionHeaderRendererData.SectionHeaderData? = null
}
