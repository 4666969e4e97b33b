package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One event of the restaurant page: title, date and subtitle texts, an image, its tags and the
 * action run when the event is tapped.
 */
data class RestaurantEventItemData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("date") @Expose val date: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("tags") @Expose val tags: List<TagData>? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : Serializable
