package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData

/**
 * A voice note bubble: the file, its duration in [audioMetaData] and whether it is being
 * downloaded.
 */
interface AudioBubbleDataInterface : MediaBubbleDataInterface {
    val audioMetaData: MediaMetaData?
    var isDownloading: Boolean
    val controlsColorData: ColorData?
}
