/*
 * Describes one row in the snippet's items list: an optional image with a title and a subtitle,
 * each read by Gson from its JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The title and subtitle override members inherited through RadiusConfigHolder, and each stays
 * null when its key is missing.
 */
data class OrderHistorySnippetType2Item(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null
) : RadiusConfigHolder, Serializable
