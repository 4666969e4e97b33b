/*
 * Holds timeline steps, the links between them and which link is animated, mapped from JSON by
 * Gson.
 */
package com.zomato.ui.atomiclib.data.timelineprogressstepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * All three fields are nullable, so readers must handle absent steps, links or index.
 */
data class TimelineProgressStepperData (

    @Expose
    @SerializedName("timeline_steps")
    val timelineSteps: List<TimelineProgressStepperModel>?,

    @Expose
    @SerializedName("connecting_link")
    val connectingLink: List<ConnectingLink>?,

    @Expose
    @SerializedName("animated_connecting_link_index")
    val animatedConnectingLinkIndex: Int?

) : BaseSnippetData()
