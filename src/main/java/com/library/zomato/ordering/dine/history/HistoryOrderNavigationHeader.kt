/*
 * Holds the title and right-side buttons of a history page header, read from the JSON keys "title"
 * and "right_buttons".
 */
package com.library.zomato.ordering.dine.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both fields are nullable, so either may be missing from the response.
 */
data class HistoryOrderNavigationHeader(
    @SerializedName("title")
    @Expose
    val pageTitle: TextData? = null,

    @SerializedName("right_buttons")
    @Expose
    val rightButtonList: List<ButtonData>? = null,

) : Serializable
