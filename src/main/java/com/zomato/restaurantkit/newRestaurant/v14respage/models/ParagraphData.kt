/*
 * Paragraph section model whose title, subtitle, description and background colour are mutable
 * nullable fields, set from matching JSON keys after construction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

class ParagraphData(): BaseRestaurantSectionItemData() {
    @SerializedName("title")
    @Expose
    var title: TextData? = null
    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
    @SerializedName("description")
    @Expose
    var description: TextData? = null
    /**
     * Read from the snake_case key bg_color, and left null when the payload omits it.
     */
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null
}
