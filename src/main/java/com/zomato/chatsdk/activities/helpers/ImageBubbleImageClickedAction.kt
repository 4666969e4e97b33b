/*
 * Handles a tap on an image bubble. Videos go to the fragment's video listener with their
 * duration, URL and key. All other media open in the expanded image viewer under the given
 * transition name.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class ImageBubbleImageClickedAction(
    private val imageBubbleData: ImageBubbleCommonDataInterface,
    private val imageView: View?,
    private val transitionName: String
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        // Only VIDEO media take this branch; images and any other local media type fall through to
        // the expanded viewer.
        if (imageBubbleData.localMediaType == LocalMediaType.VIDEO) {
            val videoUrl = imageBubbleData.image.url
            val key = imageBubbleData.key
            val duration = imageBubbleData.imageBubbleMetaData?.duration
            val context = view.context
            // The storage permission check runs only when the fragment has an activity. The video
            // callback below runs either way.
            view.activity?.let { activity ->
                ChatViewHelper.ensureStoragePermission(activity, context)
            }
            view.actionListener2?.onVideoClicked(
                duration,
                videoUrl.orEmpty(),
                key
            )
        } else {
            // A null image URL becomes an empty string, both here and in the video branch.
            view.openExpandedImage(
                actualImageView = imageView,
                imageUrl = imageBubbleData.image.url.orEmpty(),
                transitionName = transitionName
            )
        }
    }
}
