/*
 * Wraps one optional text string that Gson reads from the JSON key text.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MicOptions(
    @SerializedName("text")
    @Expose
    val text: String? = null
) : Serializable
