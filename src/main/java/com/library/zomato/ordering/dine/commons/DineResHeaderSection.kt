/*
 * Gson-parsed header section with a title, a pre-title and a background color; the "type" key
 * supplies the type that DinePageSection requires.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field defaults to null, so an absent JSON key stays null.
 */
data class DineResHeaderSection(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? =  null,
    @SerializedName("pre_title")
    @Expose
    val preTitle: TextData? =  null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? =  null,
): DinePageSection, Serializable
