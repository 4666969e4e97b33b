/*
 * Video event listener for the restaurant snippet view model. A full-screen click forwards to the
 * activity listener's onRetryClicked, threshold events are ignored, and videoPlaybackEnded always
 * returns true.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class SnippetVideoListener(private val viewModel: SnippetRestaurantViewModel) : VideoEventListener {

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        // Does nothing when activityUIListener is null.
        viewModel.activityUIListener?.onRetryClicked()
    }

    override fun onVideoThresholdReached(item: ActionItemData?) {}

    override fun videoPlaybackEnded(): Boolean {
        return true
    }

}
