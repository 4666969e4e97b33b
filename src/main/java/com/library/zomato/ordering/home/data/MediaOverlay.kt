package com.library.zomato.ordering.home.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A floating media player shown over the home tabs (picture in picture). It is built by
 * MediaOverlayViewJsonDeserializer, because the media sits under a key named by [type].
 */
class MediaOverlay(
    val id: String? = null,
    val type: String? = null,
    mediaItem: Any? = null,
    val collapsedData: CollapsedData? = null,
    val expandedData: ExpandedData? = null,
    val expandButton: ButtonData? = null,
    val dismissButton: ButtonData? = null,
    val muteButton: ButtonData? = null
) : BaseTrackingData() {

    /**
     * The media shown in the overlay; its class depends on [type].
     */
    val media: Any? = mediaItem
}
