/*
 * Holds the bottom area of a plan widget as Gson-mapped, serializable data: a title, a right-side
 * button and a gradient, each nullable and left null when the JSON omits its key.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BottomContainerData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("gradient")
    @Expose
    val gradient: GradientColorData? = null
) : Serializable
