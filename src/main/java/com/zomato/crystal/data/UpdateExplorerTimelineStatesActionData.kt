/*
 * ActionData carrying optional timeline states, a hide-timer flag and a snippet id, mapped from
 * the JSON keys states, should_hide_timer and id.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class UpdateExplorerTimelineStatesActionData(
    @SerializedName("should_hide_timer")
    @Expose
    val shouldHideTimer: Boolean? = null,
    @SerializedName("states")
    @Expose
    val timelineStatesData: List<TimelineStatesData>? = null,
    @SerializedName("id")
    @Expose
    val snippetId: String? = null
) : ActionData
