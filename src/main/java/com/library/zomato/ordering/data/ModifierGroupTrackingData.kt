/*
 * Gathers tracking data for one modifier group: a selection type, a rank and a list of
 * ModifierGroupCtlTrackingData records, all mutable, nullable fields that Gson serialises.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModifierGroupTrackingData(
    @SerializedName("type_of_selection")
    @Expose
    var typeOfSelection: String? = null,
    @SerializedName("rank")
    @Expose
    var rank: Int? = null,
    @SerializedName("ctls")
    @Expose
    var ctls: List<ModifierGroupCtlTrackingData>? = null
) : Serializable
