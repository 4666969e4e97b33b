/*
 * Pairs a button with a type string, both read from JSON.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * This is a plain class rather than a data class, so equality is by reference.
 */
class BottomButtonData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null) : Serializable
