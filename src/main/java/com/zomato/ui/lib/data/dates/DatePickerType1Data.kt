/*
 * Snippet model for a row of two dates, parsed by Gson and shown in a recycler list, where
 * DatePickerType1VR matches it by its class. DatePickerType1View reads the date_info_data list by
 * position: entry 0 fills the first title and button, entry 1 the second, and any later entries
 * are never read.
 */
package com.zomato.ui.lib.data.dates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class DatePickerType1Data(

        @SerializedName("date_info_data")
        @Expose
        val dateInfoData: List<DateInfoData>? = null,

        @SerializedName("corner_radius")
        @Expose
        var cornerRadius: Int? = null,

        @SerializedName("border")
        @Expose
        override var border: Border? = null,

        override var layoutConfigData: LayoutConfigData = LayoutConfigData(),

        override var spacingConfiguration: SpacingConfiguration? = null

) : BaseSnippetData(),
    LayoutConfigHolder,
    UniversalRvData,
    SpacingConfigurationHolder
