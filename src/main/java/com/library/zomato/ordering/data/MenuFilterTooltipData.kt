/*
 * Carries a tooltip title read from JSON. As a plain class rather than a data class, it compares
 * by identity, not by title.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class MenuFilterTooltipData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null) : Serializable
