/*
 * Describes the top block of a type-2 promo: title, subtitle, display-code tag and know-more
 * button, all optional and read from JSON by Gson.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Title and subtitle override RadiusConfigHolder properties, so code typed on that interface reads
 * them; the display code and button exist only on this class.
 */
data class PromoType2TopContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("display_code")
    @Expose
    val displayCode: TagData? = null,

    @SerializedName("know_more")
    @Expose
    val knowMoreButton: ButtonData? = null
) : RadiusConfigHolder,
    Serializable
