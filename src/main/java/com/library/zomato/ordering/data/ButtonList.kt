/*
 * Groups buttons with an orientation string, both parsed from JSON; items stays null rather than
 * empty when the "items" key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class ButtonList(
    @SerializedName("orientation")
    @Expose
    val orientation: String? = null,
    @SerializedName("items")
    @Expose
    val items: List<ButtonData>? = null
) : Serializable
