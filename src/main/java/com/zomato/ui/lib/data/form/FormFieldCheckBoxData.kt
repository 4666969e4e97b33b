/*
 * Describes a checkbox form field read from JSON: an id, a mandatory flag, title text, background
 * and border colors, and a checked state.
 */
package com.zomato.ui.lib.data.form

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * isMandatoryField is nullable despite its false default, so callers must handle null; isChecked
 * lacks Expose and starts false.
 */
data class FormFieldCheckBoxData(
    @Expose @SerializedName("id") val fieldId: String ? = null,
    @Expose @SerializedName("is_mandatory") val isMandatoryField: Boolean ? = false,
    @Expose @SerializedName("title") override val titleData: TextData ? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData ? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData ? = null,
    var isChecked: Boolean = false
) : HasTitleData, BackgroundColorHolder, Serializable
