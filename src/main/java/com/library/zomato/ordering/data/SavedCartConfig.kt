/*
 * Holds saved-cart settings parsed by Gson, including a ttl, a start time and a stored-cart
 * identifier.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * resultTtl and startTimeMillis default to 0, not null, so a payload without ttl or start_time
 * yields 0 through the no-arg constructor Kotlin generates; subtitle reads key subtitle1, and
 * startTimeMillis and savedCartIdentifier are var.
 */
data class SavedCartConfig(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: TextData? = null,
    @SerializedName("ttl") @Expose val resultTtl: Long? = 0,
    @SerializedName("cart_type") @Expose val cartType: String? = null,
    @SerializedName("start_time") @Expose var startTimeMillis: Long? = 0,
    @SerializedName("saved_cart_identifier") @Expose var savedCartIdentifier: SavedCartIdentifier? = null,
    @SerializedName("should_clear_saved_cart") @Expose val shouldClearSavedCart: Boolean? = null
) :Serializable{
    override fun toString(): String {
        return "SavedCartConfig(title=$title, subtitle=$subtitle, resultTtl=$resultTtl, cartType=$cartType, startTimeMillis=$startTimeMillis, savedCartIdentifier=$savedCartIdentifier, shouldClearSavedCart=$shouldClearSavedCart)"
    }
}
