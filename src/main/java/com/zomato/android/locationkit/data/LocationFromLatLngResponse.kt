/*
 * Models the server's reply when looking up a location from coordinates, parsed by Gson. Alongside
 * the status, message, resolved ZomatoLocation and texts, it carries screen settings. These are
 * reached through uiData, then locationData, then LocationData, and map tracking through
 * trackingConfig. Fields declared var can be changed after parsing, while the val ones are set
 * only by Gson.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

class LocationFromLatLngResponse : Serializable {
    /**
     * This is the route to the map screen's configuration: the locationData inside this block
     * holds the buttons, map data and prompts.
     */
    @Expose
    @SerializedName("ui_data")
    var uiData: UIData? = null

    /**
     * The status is a raw string, and nothing here maps it to fixed values.
     */
    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("location")
    var location: ZomatoLocation? = null

    @Expose
    @SerializedName("footer_data")
    var footerData: FooterData? = null

    @Expose
    @SerializedName("pin_message_data")
    var pinMessageData: MessageData? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData? = null

    @Expose
    @SerializedName("address_form_header")
    val addressFormHeader: TextData? = null

    @Expose
    @SerializedName("tracking_config")
    val trackingConfig: TrackingConfig? = null

    /**
     * The address is kept as an untyped map, so its values arrive as Gson's generic JSON types and
     * readers must cast them.
     */
    @Expose
    @SerializedName("address_model")
    val addressModel: Map<String?, Any?>? = null

    /**
     * The flag is nullable, so an absent key gives null rather than false.
     */
    @Expose
    @SerializedName("disable_gateway_tabbed_location")
    val disableGatewayTabbedLocation: Boolean? = null

    /**
     * The screen's UI block; only the location screen configuration is read from it.
     */
    class UIData(
        @Expose @SerializedName("location_data") val locationData: LocationData? = null
    ) : Serializable

    /**
     * Tracking attached to the map shown for this location.
     */
    class TrackingConfig(
        @Expose @SerializedName("map_tracking_data") val mapTrackingData: List<TrackingData>? = null
    ) : Serializable
}
