/*
 * Holds a scheduling slot id parsed from the JSON key slot_id, which is null when the key is
 * absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SchedulingAppContextualParamsData(
        @Expose @SerializedName("slot_id") val slotId: String? = null
) : Serializable {
    override fun toString() = "SchedulingAppContextualParamsData(slotId=$slotId)"
}
