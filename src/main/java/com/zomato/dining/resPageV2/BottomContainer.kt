/*
 * Gson-mapped, Serializable model for a bottom bar holding a background colour, up to two buttons
 * and a snackbar, each null when its JSON key is missing.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

import java.io.Serializable

/**
 * Colour and buttons are var, so callers may replace them after parsing; the snackbar cannot be
 * reassigned.
 */
data class BottomContainer(

        @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,

        @Expose @SerializedName("button1") var button1: ButtonData? = null,

        @Expose @SerializedName("button2") var button2: ButtonData? = null,

        @Expose @SerializedName("snackbar") val bottomSnackbar: SnackbarSnippetDataType3? = null

): Serializable
