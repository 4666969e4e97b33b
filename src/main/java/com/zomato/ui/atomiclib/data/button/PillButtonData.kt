package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.Border

/**
 * A button drawn as a pill, with its own border and an optional elevation.
 */
open class PillButtonData : ButtonData() {
    @SerializedName("border")
    @Expose
    var border: Border? = null

    @SerializedName("should_show_elevation")
    @Expose
    var shouldShowElevation: Boolean? = null
}
