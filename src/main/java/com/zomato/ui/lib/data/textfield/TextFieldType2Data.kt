/*
 * Describes a text input field: its title, subtitle, placeholder, current value, length limits,
 * format, error text and colors, each read by Gson from the snake_case key named on it. Every
 * constructor parameter has a default, so Kotlin generates a no-argument constructor. This means
 * keys missing from the JSON keep their defaults; for example, an absent should_use_container
 * stays true. As a FormFieldData, its id is mutable, so a wrapping FormField's id can overwrite
 * it. spacingConfiguration has no serialization annotations and is meant to be set from code.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Data-class equals, hashCode, toString and copy cover only constructor properties, so
 * isEditedByUser is left out of them.
 */
@Suppress("ConstructorParameterNaming")
data class TextFieldType2Data(

    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,

    @Expose
    @SerializedName("is_inactive")
    val isInactive: Boolean? = null,

    @Expose
    @SerializedName("is_optional")
    val isOptional: Boolean? = null,

    @Expose
    @SerializedName("placeholder")
    val placeholder: TextData? = null,

    @Expose
    @SerializedName("value")
    var text: TextData? = null,

    @Expose
    @SerializedName("min_text_length")
    val minTextLength: Int? = null,

    @Expose
    @SerializedName("max_text_length")
    val maxTextLength: Int? = null,

    @Expose
    @SerializedName("id")
    override var id: String? = null,

    @Expose
    @SerializedName("format")
    val format: String? = null,

    @Expose
    @SerializedName("error_text")
    val errorText: TextData? = null,

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("should_use_container")
    val shouldUseContainer: Boolean? = true,

    override val spacingConfiguration: SpacingConfiguration? = null,

    ) : BaseSnippetData(), UniversalRvData, FormFieldData, SpacingConfigurationHolder {

    var isEditedByUser: Boolean = false

}
