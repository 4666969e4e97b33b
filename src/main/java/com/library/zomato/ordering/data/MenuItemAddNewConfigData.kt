/*
 * Configures how a menu item is added, read from JSON as a type string, button data and repeat
 * customisation sheet data.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Each of the three fields stays null when its key is missing.
 */
data class MenuItemAddNewConfigData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("data") val data: ButtonData? = null,
        @Expose @SerializedName("repeat_customisation_sheet_type_3") val repeatCustomisationSheetType3Data: RepeatCustomisationType3Data? = null) : Serializable
