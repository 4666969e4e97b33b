/*
 * Gson model for the prompt shown when location permission is missing.
 */
package com.calvizo.calvizoCommonsKit.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The -1 defaults mark frequency and day count as not given; every field has a default, so Gson
 * keeps them for absent keys, though an explicit JSON null can still set title or subtitle to
 * null.
 */
data class MissingLocationPermissionPromptData(
    @Expose @SerializedName("title") val title: String? = "",
    @Expose @SerializedName("subtitle") val subtitle: String? = "",
    @Expose @SerializedName("frequency") val frequency: Int = -1,
    @Expose @SerializedName("num_of_days") val numberOfDays: Int = -1,
    @Expose @SerializedName("prompt_with_system_dialog") val promptWithSystemDialog: Boolean = false,
) : Serializable
