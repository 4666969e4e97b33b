/*
 * Forwards each video error to the interaction's trackError; a null interaction makes the call a
 * no-op.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class ErrorCallback(private val interaction: EditorialReviewVideoVH.Interaction?) :
    (BaseVideoData) -> Unit {
    override fun invoke(baseVideoData: BaseVideoData) {
        interaction?.trackError(baseVideoData)
    }
}
