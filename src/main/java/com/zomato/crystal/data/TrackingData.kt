/*
 * A Serializable pair of nullable strings read from the JSON keys ping_id and table; pingId is
 * mutable, table is not.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrackingData(
    @SerializedName("ping_id")
    @Expose
    var pingId: String? = null,
    @SerializedName("table")
    @Expose
    val table: String? = null
) : Serializable
