/*
 * Action data for a custom alert that pairs a type string with a payload whose class depends on
 * that type.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Gson builds this through CustomAlertV2Deserializer. alertData has no serialized name because its
 * JSON key is the type value itself.
 */
@JsonAdapter(CustomAlertV2Deserializer::class)
data class CustomAlertV2ActionData(
    @Expose @SerializedName("type") val alertType: String? = null,
    val alertData: Any? = null
): ActionData
