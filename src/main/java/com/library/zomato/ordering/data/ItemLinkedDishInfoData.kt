/*
 * Gson model for linked dishes: two config ids, one read from linked_dish_display_config_id, and
 * the list of linked dish items. Private setters keep all of them read-only to other code.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ItemLinkedDishInfoData : Serializable {
    @Expose
    @SerializedName("linked_dish_display_config_id")
    var itemCardDisplayConfigId: String? = null
        private set

    @Expose
    @SerializedName("customisation_config_id")
    var customisationConfigId: String? = null
        private set

    @Expose
    @SerializedName("items")
    var linkedDishItems: List<LinkedDishItem>? = null
        private set
}
