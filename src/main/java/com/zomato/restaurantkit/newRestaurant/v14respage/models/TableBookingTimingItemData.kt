/*
 * Gson model for one booking time-slot row; both fields are nullable, so a response missing either
 * key still parses, and the slot flag is mutable after parsing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TableBookingTimingItemData(

    @SerializedName("text")
    @Expose
    val time: String?,

    @SerializedName("is_slot_enabled")
    @Expose
    var isSlotDisabled: Boolean?

) : UniversalRvData
