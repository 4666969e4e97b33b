package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Page data handed to the location search screen when it is opened: its header and the sections
 * to show. As an action payload it carries its tracking, and the opener fills in the rest before
 * the page is started.
 */
class OpenLocationPageData(
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("sections") val sections: List<LocationSectionData>? = null
) : BaseTrackingData(), ActionData {
    // The request code the page is started with, so its result reaches the opener.
    var startActivityRequestCode: Int? = null
    var source: LocationSearchSource? = null
    // The opener's address form models and tracking params, passed on to the page.
    var addressModel: Map<String, Any>? = null
    var extraTrackingData: HashMap<String, Any>? = null
}
