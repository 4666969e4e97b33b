/*
 * Holds the text and button data for a repeat-customisation choice: titles for updating, repeating
 * and the default customisation, and the buttons for a new or updated customisation.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

/**
 * All five fields are nullable and default to null, so callers must handle a missing title or
 * button.
 */
data class RepeatCustomisationType3Data(
    @Expose @SerializedName("update_title") val updateTitle: String? = null,
    @Expose @SerializedName("repeat_title") val repeatTitle: String? = null,
    @Expose @SerializedName("default_customisation_title") val defaultCustomisationTitle: String? = null,
    @Expose @SerializedName("new_customisation_button_data") val newCustomisationButtonData: ButtonData? = null,
    @Expose @SerializedName("update_customisation_button_data") val updateCustomisationButtonData: ButtonData? = null,
) : Serializable
