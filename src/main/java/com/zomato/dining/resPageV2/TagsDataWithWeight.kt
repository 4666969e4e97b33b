/*
 * Gson model that reads tags from "items" and float values from "weights"; each list stays null
 * when absent.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagsDataWithWeight(

    @Expose
    @SerializedName("items")
    val tagsList: List<CustomTagData>? = null,
    @Expose
    @SerializedName("weights")
    val weights: List<Float>? = null
) : Serializable
