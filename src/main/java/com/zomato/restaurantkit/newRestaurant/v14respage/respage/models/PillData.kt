/*
 * A pill label with an optional prefix icon; the property title is filled from the JSON key text,
 * not from title.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class PillData(
    @SerializedName("text") @Expose val title: String? = null,
    @SerializedName("prefix_icon") @Expose val prefixIcon: IconData? = null,
) : Serializable
