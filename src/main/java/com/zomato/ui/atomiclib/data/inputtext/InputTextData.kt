package com.zomato.ui.atomiclib.data.inputtext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Gson model of a text field: its id and hint, the input type name, a length limit
 * and a regex the whole text must match, with the error shown when it does not.
 */
open class InputTextData : BaseTrackingData(), Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("placeholder")
    @Expose
    var hint: TextData? = null

    /** The hint shown while the field has focus. */
    @SerializedName("help_text")
    @Expose
    var helpText: TextData? = null

    @SerializedName("error_text")
    @Expose
    var errorText: TextData? = null

    @SerializedName("input_type")
    @Expose
    var inputType: String? = null

    @SerializedName("max_length")
    @Expose
    var maxLength: Int? = null

    @SerializedName("validation_regex")
    @Expose
    var validationRegex: String? = null

    @SerializedName("is_disabled")
    @Expose
    var isDisabled: Boolean? = null

    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean? = null
}
