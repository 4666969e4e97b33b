/*
 * Gathers the settings for the location map screen. These are its buttons, map footer, map data,
 * bottom prompt, pin info, GPS message, header and current-location info. Each is parsed by Gson
 * from the "location_data" object inside a response's UI block.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.map.MapData
import java.io.Serializable

class LocationData : Serializable {
    @Expose
    @SerializedName("map_location_button")
    val mapLocationButton: ButtonData? = null

    @Expose
    @SerializedName("confirm_button")
    val confirmButton: ButtonData? = null

    @Expose
    @SerializedName("secondary_button")
    val secondaryButton: ButtonData? = null

    @Expose
    @SerializedName("location_map_footer")
    val locationMapFooter: LocationMapFooter? = null

    /**
     * The map data is a var, so code may replace it after parsing. The other settings are vals and
     * are set only by Gson.
     */
    @Expose
    @SerializedName("map_data")
    var mapData: MapData? = null

    @Expose
    @SerializedName("bottom_container")
    val bottomPromptContainer: BottomPromptContainer? = null

    @Expose
    @SerializedName("pin_location_info")
    val pinLocationInfoUI: PinLocationInfo? = null

    /**
     * The GPS message is also a var, so callers can swap it in after the response has been parsed.
     */
    @Expose
    @SerializedName("gps_message_data")
    var gpsMessageData: MessageData? = null

    @Expose
    @SerializedName("header_info")
    val headerInfo: HeaderInfo? = null

    @Expose
    @SerializedName("current_location_info")
    val currentLocationInfo: CurrentLocationInfo? = null
}
