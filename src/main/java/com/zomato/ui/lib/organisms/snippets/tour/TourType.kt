/*
 * Lists the tour kinds an id may name, and maps each constant to its JSON string through
 * @SerializedName.
 */
package com.zomato.ui.lib.organisms.snippets.tour

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class TourType {
        @SerializedName("ofse_tour")
        @Expose
        OFSE_TOUR,
        @SerializedName("otof_tour")
        @Expose
        OTOF_TOUR,
        @SerializedName("priority_delivery_tour")
        @Expose
        PRIORITY_DELIVERY_TOUR,
        /**
         * The wire name instruction_v3 does not match this constant's name.
         */
        @SerializedName("instruction_v3")
        @Expose
        DELIVERY_INSTRUCTION_TOUR
}
