/*
 * Declares the rail's callback contract: item clicks, plus video event tracking inherited from
 * VideoEventTracker.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSelectiveControlsType1ViewRenderer.VideoEventTracker

interface InfoRailInteraction : VideoEventTracker {
    fun onItemClicked(railItemsData: RailItemsData)
}
