/*
 * Carries a nullable item id, which Gson reads from the JSON key item_id.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RateDishAction (

    @SerializedName("item_id") @Expose val itemId: Int?
)
