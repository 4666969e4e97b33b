/*
 * Pairs a tooltip type string with its payload. Gson parses it through GenericTooltipDeserializer,
 * which the JsonAdapter annotation names.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

@JsonAdapter(GenericTooltipDeserializer::class)
data class ZTooltipGenericData(
    @SerializedName(TYPE) @Expose
    val type: String? = null,

    @SerializedName("data") @Expose
    val data: BaseTooltipData? = null
) : BaseTrackingData() {
    companion object {
        const val TYPE = "type"
    }
}
