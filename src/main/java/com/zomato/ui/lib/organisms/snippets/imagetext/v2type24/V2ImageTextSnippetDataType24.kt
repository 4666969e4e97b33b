/*
 * Raw snippet model that Gson fills from the keys title, right_image and subtitle1, each null when
 * absent. ZV2ImageTextSnippetDataType24 turns it into display-ready text and image data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type24

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class V2ImageTextSnippetDataType24(
        @Expose @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose @SerializedName("right_image")
        val imageData: ImageData? = null,
        @Expose @SerializedName("subtitle1")
        override val subtitleData: TextData? = null
) : BaseSnippetData(), RadiusConfigHolder, ImageTextDataProvider, UniversalRvData, Marker2
