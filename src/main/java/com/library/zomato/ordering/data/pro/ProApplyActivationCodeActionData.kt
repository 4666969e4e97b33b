/*
 * Describes an action, read from JSON by Gson, that shows a title, a button and a text field for
 * entering an activation code.
 */
package com.library.zomato.ordering.data.pro

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * It is both tracking data and an action, so it can be passed wherever either is expected. Each
 * field defaults to null, so callers must check it.
 */
data class ProApplyActivationCodeActionData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("text_field")
    @Expose
    val textField: TextFieldData? = null
) : BaseTrackingData(), ActionData
