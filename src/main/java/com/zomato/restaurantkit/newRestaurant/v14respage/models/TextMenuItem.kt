/*
 * Gson model for a text menu section, made of a name, a numeric id and its categories, each of
 * which carries its own dishes, so parsed data forms a menu, category, dish tree.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem

class TextMenuItem : RestaurantSectionItem {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("text_menu_id")
    @Expose
    var textMenuId: Int? = null

    @SerializedName("text_menu_categories")
    @Expose
    var menuCategories: List<TextMenuCategories>? = null

}
