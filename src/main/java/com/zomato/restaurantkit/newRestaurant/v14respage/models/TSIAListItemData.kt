package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Alert list item of a restaurant page row; its button's click action opens the alert.
 */
class TSIAListItemData(
    @SerializedName("button") @Expose val button: ButtonData? = null
) : Serializable
