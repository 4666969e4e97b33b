/*
 * Models an order-state section item with two optional buttons and a leading text, all read from
 * JSON.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * offerButton is filled from the JSON key button; any key missing from the payload leaves its
 * field null.
 */
data class OrderStateActiveItemData(@Expose @SerializedName("button") val offerButton: ButtonData?,
                                    @Expose @SerializedName("action_button") val actionButton: ButtonData?,
                                    @Expose @SerializedName("pre_title") val preTitle: TextData?): RestaurantSectionItem
