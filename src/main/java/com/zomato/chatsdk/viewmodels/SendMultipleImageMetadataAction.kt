/*
 * Builds upload metadata for one local media item. Items of type IMAGE go through
 * processImageUpload, and any other media type is treated as video, with its metadata built from
 * the item's duration and uri.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.utils.ChatUtils

class SendMultipleImageMetadataAction(private val media : LocalMediaItemData, ) {

    operator fun invoke(): MediaMetaData? {
        return if(media.mediaType == LocalMediaType.IMAGE) {
            ChatUtils.processImageUpload(
                uri = media.uri
            )
        }
        else {
            ChatUtils.createVideoMetaData(
                duration = media.duration,
                uriString = media.uri
            )
        }
    }
}
