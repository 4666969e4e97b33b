/*
 * Holds an optional title and an optional button, which Gson maps from the "title" and "button"
 * JSON keys.
 */
package com.library.zomato.ordering.data.dine

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both fields default to null, so a missing key leaves that part empty; titleData also overrides
 * the HasTitleData member.
 */
data class CustomisationBottomSnackBarData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null
): HasTitleData, Serializable
