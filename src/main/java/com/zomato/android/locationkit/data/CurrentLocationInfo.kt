/*
 * Gson model that wraps a single optional title, which is null when the "title" key is missing.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class CurrentLocationInfo(
    @SerializedName("title")
    @Expose
    val title: TextData? = null
) : Serializable
