package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Holds a header's title and subtitle, read by Gson from the "title" and "subtitle" keys. Each is
 * null when absent, and the class also implements RadiusConfigHolder and Serializable.
 */
data class TrHeaderData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
) : RadiusConfigHolder, Serializable
