/*
 * Gson fills a title, a nullable list of pills that may itself hold null entries, a pill type and
 * a cap on pill text length.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves
 * pillType at 0 when its key is absent; an explicit JSON null still yields null.
 */
data class BlankState(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("pill_data") val pillData: List<PillData?>? = null,
    @Expose @SerializedName("pill_type") val pillType: Int? = 0,
    @Expose @SerializedName("pill_text_max_length") val pillTextMaxLength: Int? = null
) : Serializable {
    override fun toString(): String =
        "BlankState(title=$title, pillData=$pillData, pillType=${pillType}, pillTextMaxLength=${pillTextMaxLength})"
}
