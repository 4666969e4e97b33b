/*
 * Wraps one optional timeline, read by Gson from the timeline_data key, as widget data.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.data.TimelineDataV2
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.SerializedName

data class BType239Data(
    @SerializedName("timeline_data") val timelineData: TimelineDataV2?
) : BaseWidgetData()
