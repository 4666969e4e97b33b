/*
 * Maps the left and right pill contents that PillStateTypeDeserializer reads for one state.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PillStateData(
    @SerializedName("left_data")
    @Expose
    val leftData: PillData?,
    @SerializedName("right_data")
    @Expose
    val rightData: PillData?

) : Serializable
