/*
 * Holds the toolbar's action buttons read from the "buttons" array. Each element goes through
 * UserActionButton's own deserializer, and getActionButtons returns null when the key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The restaurant page's toolbar: its action buttons.
 */
class UserActionButtonDataWrapper : Serializable {

    @SerializedName("buttons")
    @Expose
    private var actionButtons: List<UserActionButton>? = null

    fun getActionButtons(): List<UserActionButton>? = actionButtons
}
