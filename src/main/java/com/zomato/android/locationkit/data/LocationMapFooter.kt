package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field is a nullable var, so a footer with any keys missing from the JSON still parses.
 */
data class LocationMapFooter(
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    // Set by the app, not parsed: the pin state the map screen reads from the footer.
    var isPinLocked: Boolean? = null,
    var actionButtonData: ButtonData? = null,
    var isOriginalPinSet: Boolean = false,
    var locationData: PinLocation? = null
) : Serializable {

    /** The original pin position (degrees). */
    data class PinLocation(val lat: Double, val long: Double) : Serializable
}
