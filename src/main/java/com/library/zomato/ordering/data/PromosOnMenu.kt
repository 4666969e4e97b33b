/*
 * Holds the JSON settings for the promo rail on a menu: the promo list, colours for the applied
 * and not applied states, separator and background colours, border and two display flags.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.util.ArrayList

class PromosOnMenu {

    @SerializedName("is_applied_color")
    @Expose
    var appliedColor: ColorData? = null

    @SerializedName("is_not_applied_color")
    @Expose
    var notAppliedColor: ColorData? = null

    @SerializedName("vertical_separator_color")
    @Expose
    var verticalSeparatorColor: ColorData? = null

    @SerializedName("is_hidden")
    var isHidden = false

    /**
     * Starts as an empty list, so an object built without this key has no promos rather than null.
     */
    @SerializedName("promos")
    @Expose
    var promos: ArrayList<OrderPromo>? = ArrayList()

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    /**
     * Nullable with a false default, so a missing key reads as false.
     */
    @SerializedName("show_old_rail")
    @Expose
    var showOldRail: Boolean? = false

    @SerializedName("border")
    @Expose
    var border: com.zomato.ui.atomiclib.data.image.Border? = null

}
