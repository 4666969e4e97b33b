/*
 * Declares state shared by image chat bubbles: the image, network and media state, optional
 * location, and processed and download flags.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData

interface ImageBubbleCommonDataInterface: BaseBubbleData {
    var image: ImageData
    val imageBubbleMetaData: MediaMetaData?
    val imageNetworkState: ImageNetworkState
    val key: String?
    val localMediaType: LocalMediaType
    val locationLatitude: Double?
    val locationLongitude: Double?
    var processed: Boolean
    /**
     * Nullable, so unset is distinct from false.
     */
    var shouldDownload: Boolean?

    override fun updateMessageBody(message: ChatCollectionData)
}
