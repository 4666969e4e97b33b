/*
 * Serializable footer payload that Gson parses, pairing a "title" text with a "right_button"
 * button; both are nullable, so either key may be missing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BottomContainer(
    @Expose
    @SerializedName("title")
    val title: TextData?,

    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData?,
) : Serializable
