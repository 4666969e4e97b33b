/*
 * Model for a header with a title and a list of right-side buttons.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Implements Serializable so it can travel in a Bundle or Intent. Its TextData and ButtonData
 * fields must also be serializable, or writing it fails.
 */
data class HeaderData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("right_buttons")
    val buttonList: ArrayList<ButtonData>? = null) : Serializable
