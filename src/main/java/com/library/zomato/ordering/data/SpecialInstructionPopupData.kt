/*
 * Maps the popup's JSON keys hint, title, placeholder_text and bottom_buttons onto Gson fields;
 * each defaults to null, so an absent key stays null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class SpecialInstructionPopupData(
    @SerializedName("hint")
    @Expose
    val hintData: TextData? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("placeholder_text")
    @Expose
    val placeHolderText: TextData? = null,

    @Expose
    @SerializedName("bottom_buttons")
    var bottomButtonsData: SpecialInstructionBottomButtonData? = null
) : Serializable
