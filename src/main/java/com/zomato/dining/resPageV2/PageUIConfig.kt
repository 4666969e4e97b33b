/*
 * Serializable page styling that holds one background colour from bg_color; it is var and null
 * when absent.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class PageUIConfig(

        @Expose @SerializedName("bg_color") var bgColor: ColorData? = null

) : Serializable
