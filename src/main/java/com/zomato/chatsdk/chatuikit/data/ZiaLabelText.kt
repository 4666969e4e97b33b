/*
 * One label: an optional variant string plus text data, read by Gson from the variant and text
 * JSON keys.
 */
package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZiaLabelText(
    @Expose @SerializedName("variant") val variant: String?,
    @Expose @SerializedName("text") val textData: TextData
) : Serializable
