/*
 * Opens media from a bubble: a video hides the keyboard and goes to the action listener with its
 * url and cache key, while any other or null media type opens the expanded image view.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.MediaType

internal class MediaBubbleImageClicked(
    private val mediaType: MediaType?,
    private val mediaUrl: String, private val cacheKey: String?, private val leftImage: View?, private val transitionName: String
) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        if (mediaType == MediaType.VIDEO) {
            val context = mainFragment.context
            mainFragment.activity?.let { ChatViewHelper.hideKeyboard(it, context) }
            mainFragment.actionListener2?.onVideoClicked(null, mediaUrl, cacheKey)
        } else {
            // The cache key is used only on the video path.
            mainFragment.openExpandedImage(leftImage, mediaUrl, transitionName)
        }
    }
}
