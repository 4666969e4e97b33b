/*
 * Holds one action entry that Gson reads and writes by the snake_case JSON keys given below.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, and Serializable allows Java serialization.
 */
data class ActionMappingData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("is_checked") val isChecked: Boolean? = null,
    @Expose @SerializedName("is_user_actioned") val isUserActioned: Boolean? = null,
    @Expose @SerializedName("selected_data") val selectedData: String? = null
): Serializable
