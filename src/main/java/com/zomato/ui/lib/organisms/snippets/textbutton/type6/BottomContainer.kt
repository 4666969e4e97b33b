/*
 * A Gson model for an optional left button and right button, read from the "left_button" and
 * "right_button" keys. It is Serializable so it can travel inside the type 6 snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class BottomContainer(
    @SerializedName(value = "left_button")
    @Expose
    val leftButtonData: ButtonData? = null,
    @SerializedName(value = "right_button")
    @Expose
    val rightButtonData: ButtonData? = null
) : Serializable
