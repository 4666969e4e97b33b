/*
 * Gson model for the response's "header" object, which holds an optional title text.
 */
package com.application.zomato.location.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class HeaderData(
    @Expose @SerializedName("title") var title: TextData? = null
) : Serializable
