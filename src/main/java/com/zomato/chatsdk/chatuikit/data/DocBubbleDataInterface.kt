package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * A document bubble: the file's icon, name and details, and whether it is being downloaded.
 */
interface DocBubbleDataInterface : BaseBubbleData, KeyPathProvider {
    val icon: ImageData?
    val displayFileName: String?
    val docMediaData: MediaMetaData?
    var isDownloading: Boolean
}
