/*
 * Reacts to media LiveData for the detail activity: kind 0 loads the header image and enables its
 * click feedback, and any other kind opens the full-screen video player with the received data.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.lifecycle.Observer
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.loadImage

/**
 * The kind must match the observed LiveData's value type, as each branch casts unchecked.
 */
class TvShowDetailMediaObserver(val activity: TvShowDetailActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val imageData = it as ZImageData?
                activity.headerImage.loadImage(imageData, null)
                NitroClickFeedback.setFeedbackEnabled(activity.headerImage, true)
            }
            else -> {
                val videoData = it as FullScreenVideoPlayer1PageData?
                FullScreenVideoPlayer1Activity.start(activity, videoData)
            }
        }
    }
}
