package com.zomato.ui.lib.organisms.snippets.timeline.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline

/**
 * Gson model for an expandable timeline snippet. It is parsed from "is_expanded", "timeline" and
 * "right_icon", and all three may be null.
 */
data class TimelineDataType1(
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = false,
    @SerializedName("timeline") @Expose val timeline:List<Timeline>? = null,
    @SerializedName("right_icon") @Expose val rightIcon:IconData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder{
    /**
     * Extension functions can be declared on the companion too.
     */
    companion object {
        /** Rebind payload for a timeline that is shown expanded. */
        const val PAYLOAD_EXPANDED = "payload_timeline_expanded"
    }

    /** Payload that asks the timeline's holder to rebind the timeline in place. */
    object RefreshPayload
}
