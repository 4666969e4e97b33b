/*
 * Holds a template parsed by Gson: a numeric id and its list of fields, each left null when the
 * JSON omits it.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FieldTemplate(
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("fields") val fields: ArrayList<Field>? = null
) : Serializable
