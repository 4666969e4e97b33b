/*
 * Gson-mapped section holding a background color, an action button and the list of MultiLineModel
 * rows under "objects". It is Serializable, like its rows, and a missing list stays null rather
 * than empty.
 */
package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class MultiLineSection (
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,

        @SerializedName("action_button")
        @Expose
        val actionData: ButtonData? = null,

        @SerializedName("objects")
        @Expose
        val multiLineList: List<MultiLineModel>? = null) : Serializable
