/*
 * Gson model for one named category of a text menu, holding its id, description and dish items;
 * every field is mutable and null until parsed.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextMenuCategories : Serializable {

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("dishes")
    @Expose
    var dishes: List<DailyMenuDishItem>? = null

}
