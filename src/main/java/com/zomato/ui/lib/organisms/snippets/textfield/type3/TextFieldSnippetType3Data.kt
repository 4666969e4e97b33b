/*
 * Gson model for a snippet that combines an optional button, a leading text, an input field and
 * the bounds for an entered amount. Each annotated property maps the JSON key shown in its
 * SerializedName. spacingConfiguration and shouldIncludeInSnapshot have no annotations and are
 * expected to be set in code.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputText4FieldData

/**
 * All fields are nullable with defaults, so any key may be missing. isEndIconEnabled defaults to
 * false but can still be deserialized as null.
 */
data class TextFieldSnippetType3Data(
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,

    @SerializedName("pre_textfield_text")
    @Expose
    val pre_textfieldText: TextData? = null,

    @SerializedName("textfield")
    @Expose
    val textField: InputText4FieldData? = null,

    @SerializedName("min_enter_amount")
    @Expose
    val minAmount: Long? = null,

    @SerializedName("max_enter_amount")
    @Expose
    val maxAmount: Long? = null,

    @SerializedName("end_icon_enabled")
    @Expose
    val isEndIconEnabled: Boolean? = false,

    override var spacingConfiguration: SpacingConfiguration? = null,
    var shouldIncludeInSnapshot: Boolean? = null

) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData
