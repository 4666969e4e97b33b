package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One choice of a selectable field (e.g. a gender option): its id, shown text and whether it is
 * the current choice.
 */
class Option(
    @Expose @SerializedName("id") private val id: String? = null,
    @Expose @SerializedName("text") private val text: String? = null,
    @Expose @SerializedName("is_selected") private val isSelected: Boolean? = null
) : Serializable {
    fun getId(): String? = id

    fun getText(): String? = text

    fun isSelected(): Boolean? = isSelected
}
