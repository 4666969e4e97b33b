/*
 * Holds one grid tile of a restaurant section, read from the JSON keys image, title, subtitle,
 * deeplink and type; every field starts as null and stays null when its key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

class DeepLinkGridDataModel : RestaurantSectionItem {
    @SerializedName("image")
    @Expose
    var image: ImageData? = null

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

    /**
     * The target is a raw string here, not an action object like the one DeepLinkButtonData
     * carries.
     */
    @SerializedName("deeplink")
    @Expose
    var deepLink: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null
}
