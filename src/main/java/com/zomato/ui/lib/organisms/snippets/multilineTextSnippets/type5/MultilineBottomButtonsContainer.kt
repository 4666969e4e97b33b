/*
 * Gson-mapped bottom bar model: the left, right and middle JSON keys fill button1, button2 and
 * button3, and each may be null. A null slot leaves its button hidden, and a null bgColor makes
 * the bar white.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class MultilineBottomButtonsContainer(
    @SerializedName("left_button")
    @Expose
    val button1: ButtonData? = null,
    @SerializedName("right_button")
    @Expose
    val button2: ButtonData? = null,
    @SerializedName("middle_button")
    @Expose
    val button3: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
) : Serializable
