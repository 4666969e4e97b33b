/*
 * Carries text input action content parsed by Gson: optional buttons, labels and a value string;
 * any key missing from the JSON leaves its property null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class TextInputActionContent(
        @SerializedName("buttons")
        @Expose
        val buttons: List<ZiaViewContentButton>?,

        @SerializedName("labels")
        @Expose
        val labels: List<TextData>?,

        @SerializedName("value")
        @Expose
        val value: String?
) : Serializable
