/*
 * Offers section model parsed by Gson: marker data, a list of offer snippets, timeline data, a
 * pill button and a config, all nullable and defaulting to null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class CrystalOffersData(

    @SerializedName("marker_data")
    @Expose
    val markerData: MarkerData? = null,

    @SerializedName("offers")
    @Expose
    val offers: List<SnippetResponseData>? = null,

    @SerializedName("timeline_data")
    @Expose
    val timelineDataV2: TimelineDataV2? = null,

    @SerializedName("offer_pill_button")
    @Expose
    val offerPillButton: ButtonData? = null,

    @SerializedName("config")
    @Expose
    val config: CrystalOffersConfigData? = null
) : Serializable
