package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Page data handed to the location search screen when it is opened: its header and the sections
 * to show.
 */
class OpenLocationPageData(
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("sections") val sections: List<LocationSectionData>? = null
) : Serializable
