/*
 * Describes a toast as an action payload read by Gson. Every field is nullable and defaults to
 * null, so any key missing from the JSON simply leaves its field unset.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * This is not a data class, so equality and toString come from Object and not from the fields.
 * Note that message is read from the JSON key "text".
 */
class ToastActionData(
        @SerializedName("text")
        @Expose
        val message: String? = null,
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("should_provide_feedback")
        @Expose
        val shouldProvideFeedback: Boolean? = null,
        @SerializedName("duration_type")
        @Expose
        val durationType: ToastDuration? = null,
        @SerializedName("is_centered")
        @Expose
        val isCentered: Boolean? = null
) : ActionData
