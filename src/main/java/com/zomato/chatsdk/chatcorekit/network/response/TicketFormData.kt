/*
 * Describes a form read from JSON: its id, a header and a list of input fields, each optional.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key "id" fills formId, so renaming the Kotlin property leaves parsing unchanged.
 */
data class TicketFormData(
        @SerializedName("id")
        @Expose
        val formId: String?,

        @SerializedName("header_text")
        @Expose
        val headerText: TextData?,

        @SerializedName("input_fields")
        @Expose
        val inputFields: List<BaseChatInputField>?
) : Serializable
