/*
 * Holds the negative and positive buttons shown below a special-instruction input.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Either button may be null when its JSON key is absent.
 */
data class SpecialInstructionBottomButtonData(
        @Expose
        @SerializedName("negative_button")
        val negativeButton: ButtonData? = null,
        @Expose
        @SerializedName("positive_button")
        val positiveButton: ButtonData? = null
) : Serializable
