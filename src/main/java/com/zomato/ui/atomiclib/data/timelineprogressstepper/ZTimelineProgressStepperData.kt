/*
 * Carries timeline steps and connecting links as a recycler view item, adding animation timing and
 * layout sizes that can be changed after construction.
 */
package com.zomato.ui.atomiclib.data.timelineprogressstepper

import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZTimelineProgressStepperData(
    val timelineProgressStepperData: List<TimelineProgressStepperModel>?,
    val connectingLink: List<ConnectingLink>?,
    val animatedConnectedLinkIndex: Int?,
    var animationDuration: Long? = ANIMATION_DURATION,
    var animationDelay: Long? = ANIMATION_DELAY,
    var progressViewSize: Int? = null,
    var connectingViewSize: Int? = null,
    var areSubtitlesCenterAligned: Boolean = false,
    var marginStartForProgressView: Int? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * Default animation timing: a duration of 1000 and no delay unless the caller passes other
     * values.
     */
    companion object{
        const val ANIMATION_DURATION: Long = 1000
        const val ANIMATION_DELAY: Long = 0
    }
}
