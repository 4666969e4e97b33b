/*
 * Gson model for one pancake circle: its background colour from "bg_color", null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class PancakeItem(
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : Serializable
