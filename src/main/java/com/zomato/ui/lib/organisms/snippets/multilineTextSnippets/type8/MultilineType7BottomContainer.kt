/*
 * Holds the JSON fields title1 to title3 and subtitle1 to subtitle3 of a lower text block for
 * Gson, each an optional TextData defaulting to null; MultilineType8View binds each field to its
 * own text view.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The property subtitleData is read from the key subtitle1, unlike its sibling names.
 */
data class MultilineType7BottomContainer(
    @Expose
    @SerializedName("title1")
    var title1Data: TextData? = null,

    @Expose
    @SerializedName("title2")
    var title2Data: TextData? = null,

    @Expose
    @SerializedName("title3")
    var title3Data: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitleData: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null
) : Serializable
