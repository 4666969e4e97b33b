/*
 * Gson-mapped footer item holding only an optional image, read from the "image" JSON key. It is
 * both a recycler item and a footer marker.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class FooterSnippetType1Data(
    @SerializedName("image")
    @Expose
    val footerImage: ImageData? = null
) : FooterSnippetMarker, UniversalRvData
