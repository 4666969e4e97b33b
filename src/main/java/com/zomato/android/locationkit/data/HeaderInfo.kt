/*
 * Wraps an optional title as styled TextData for a location header, parsed by Gson.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class HeaderInfo(@Expose @SerializedName("title") val title: TextData? = null) :
    Serializable
