/*
 * Card data that, after the base copy, takes its video from the first media carousel entry.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.video.NetworkVideoData

class ZV2ResCardVideoData3(var videoData: NetworkVideoData? = null) : ZV2ResCardData3() {
  override fun setFromNetworkData(data: V2RestaurantCardDataType3) {
    super.setFromNetworkData(data)
    val mediaList = data.mediaCarousel
    // Only the first entry is checked. If there is none, or its media data is not a
    // NetworkVideoData, videoData is overwritten with null.
    val currentMedia =
        mediaList?.let { ListUtils2.getItemSafely(0, it) }
            ?.mediaContent?.mediaData
    videoData = currentMedia as? NetworkVideoData
  }
}
