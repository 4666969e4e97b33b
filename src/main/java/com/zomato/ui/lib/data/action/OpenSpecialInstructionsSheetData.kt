package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * OpenSpecialInstructionsSheetData - Defines the json structure of a OpenSpecialInstructionsSheetData action.
 * @property headerData  Header text data
 * @property bottomText Footer instructions text data
 * @property placeholderTextData Placeholder text data
 * @property maxTextLength Max text length for text input
 */

data class OpenSpecialInstructionsSheetData(

    @Expose
    @SerializedName("header")
    val headerData: TextData? = null,

    @Expose
    @SerializedName("bottom_text")
    val bottomText: TextData? = null,

    @Expose
    @SerializedName("placeholder_text")
    val placeholderTextData: TextData? = null,

    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,

    @Expose
    @SerializedName("max_text_length")
    val maxTextLength: Int? = null

) : Serializable
