/*
 * Forwards video lag, with its position and resolution string, to the interaction's trackVideoLag,
 * or does nothing when interaction is null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class VideoLagCallback(private val interaction: EditorialReviewVideoVH.Interaction?) :
    (BaseVideoData, Long, String) -> Unit {
    override fun invoke(baseVideoData: BaseVideoData, position: Long, resolution: String) {
        interaction?.trackVideoLag(baseVideoData, position, resolution)
    }
}
