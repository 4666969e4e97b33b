/*
 * Gson-mapped pair of option colours, read from the default_border_color and default_bg_color
 * keys.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Both colours are nullable and default to null when the key is absent.
 */
data class TriviaOptionsBorderBGColorData (
    @Expose @SerializedName("default_border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("default_bg_color") val bgColor: ColorData? = null,
) : Serializable
