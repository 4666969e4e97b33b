package com.daldelia.quickdelivery.ui

import com.daldelia.quickdelivery.base.tracking.SnippetTrackingMeta
import com.zomato.ui.atomiclib.uitracking.TrackingData

object SnippetTrackingHelper {

    /**
     * The tracking data a snippet carries for this meta.
     */
    @JvmStatic
    fun getTrackingDataList(meta: SnippetTrackingMeta): List<TrackingData> = SnippetListBuilder.buildTrackingDataList(meta)
}
