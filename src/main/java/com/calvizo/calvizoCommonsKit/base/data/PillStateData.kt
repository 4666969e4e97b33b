/*
 * Carries a pill's left and right PillData, which PillStateTypeDeserializer parses from the JSON
 * object stored under the pill's state key.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PillStateData(

    @Expose
    @SerializedName("left_data")
    val leftData: PillData? = null,

    @Expose
    @SerializedName("right_data")
    val rightData: PillData? = null

) : Serializable
