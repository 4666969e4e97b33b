/*
 * Gson-mapped header of the customisation sheet, holding an optional title.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The null default gives a parameterless constructor for parsing.
 */
data class CustomisationSheetHeaderData(
    @SerializedName("title") @Expose val title: TextData? = null
) : Serializable
