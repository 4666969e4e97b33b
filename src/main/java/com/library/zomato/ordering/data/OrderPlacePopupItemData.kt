/*
 * Describes one row of an order-place popup: a title, a subtitle, a left image and a separator
 * config, each read by Gson from JSON and left null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * Serializable, so Java serialization can carry an instance whole, but only if the nested
 * TextData, ImageData and SnippetConfigSeparator values are serializable too.
 */
data class OrderPlacePopupItemData(

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,

    @SerializedName("separator")
    @Expose
    val separatorData: SnippetConfigSeparator? = null,

) : Serializable
