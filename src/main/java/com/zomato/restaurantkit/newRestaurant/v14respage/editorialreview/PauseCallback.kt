/*
 * Adapts a five-argument function type to the interaction's trackPause, passing the data,
 * position, duration and the autoplay and mute flags unchanged. With a null interaction it does
 * nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class PauseCallback(private val interaction: EditorialReviewVideoVH.Interaction?) :
    (BaseVideoData, Long, Long, Boolean, Boolean) -> Unit {
    override fun invoke(
        baseVideoData: BaseVideoData,
        position: Long,
        duration: Long,
        isAutoPlay: Boolean,
        isMuted: Boolean
    ) {
        interaction?.trackPause(baseVideoData, position, duration, isAutoPlay, isMuted)
    }
}
