/*
 * Maps the JSON strings o2 and takeaway to business types.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class BusinessType {
    /**
     * Gson matches the SerializedName value, not the constant name, and unknown strings
     * deserialize to null.
     */
    @Expose
    @SerializedName("o2")
    DELIVERY,
    @Expose
    @SerializedName("takeaway")
    TAKEAWAY
}
