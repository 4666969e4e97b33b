package com.calvizo.calvizoCommonsKit.base.tracking.helpers

object TrackingHelper {

    /**
     * Sends the interaction of a snippet named by interactionId.
     */
    @JvmStatic
    fun trackSnippetInteraction(data: Any?, interactionId: String) {
        TrackingHelper2.trackInteraction(data, interactionId)
    }
}
