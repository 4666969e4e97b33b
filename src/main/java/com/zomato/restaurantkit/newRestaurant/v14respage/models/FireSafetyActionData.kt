/*
 * An action payload whose only data is a nullable list of nullable Url values read from the images
 * key.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class FireSafetyActionData(@Expose @SerializedName("images") private val images: List<Url?>? = null) : ActionData {

    /**
     * A private constructor val gets no public getter, so this method is the way to read the list.
     */
    fun getImages(): List<Url?>? {
        return images
    }

    override fun toString(): String {
        return "FireSafetyActionData(images=" + images + ")"
    }
}
