/*
 * Groups border and background colours for a trivia option in three states: selected, unselected
 * and disabled. Each state is a TriviaOptionsBorderBGColorData read by Gson.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every state defaults to null, so a missing key leaves that state unset.
 */
data class TriviaOptionsColorConfig (
    @Expose @SerializedName("selected_color_config") val selectedColorConfig: TriviaOptionsBorderBGColorData? = null,
    @Expose @SerializedName("unselected_color_config") val unSelectedColorConfig: TriviaOptionsBorderBGColorData? = null,
    @Expose @SerializedName("disabled_color_config") val disabledColorConfig: TriviaOptionsBorderBGColorData? = null
) : Serializable
