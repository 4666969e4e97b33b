/*
 * Gson-mapped flag and bottom button for showing customisation.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

/**
 * Neither field has a default, so missing keys are left null.
 */
data class CustomisationData(
    @SerializedName("show_customisation") @Expose val showCustomisation: Boolean?,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData?
) : Serializable
