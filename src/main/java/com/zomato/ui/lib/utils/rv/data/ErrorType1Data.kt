/*
 * Holds an error snippet's title, subtitle, button and image, which Gson reads from the JSON keys
 * named in each @SerializedName; title, subtitle and image also fill the ContentDataProvider
 * properties.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ContentDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * imageDrawable has no Gson annotations and is a var, so code can set it after parsing, while the
 * other four fields are fixed once built.
 */
data class ErrorType1Data(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    var imageDrawable: Int? = null
) : BaseSnippetData(), RadiusConfigHolder, ContentDataProvider
