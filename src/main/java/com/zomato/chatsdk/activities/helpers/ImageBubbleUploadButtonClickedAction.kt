/*
 * Starts or restarts the upload of a media bubble. The fragment's shouldRetryUpload decides
 * whether retryUpload or startUpload is called, and data that is not ImageBubbleDataInterface is
 * ignored.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface

internal class ImageBubbleUploadButtonClickedAction(
    private val data: ImageBubbleCommonDataInterface
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        val data = data as? ImageBubbleDataInterface ?: return
        if (view.shouldRetryUpload(data)) {
            view.retryUpload(data)
        } else {
            view.startUpload(data)
        }
    }

}
