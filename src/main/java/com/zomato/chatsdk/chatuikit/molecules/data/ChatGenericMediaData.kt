/*
 * Describes one media entry in a chat list: its index, media type, optional icon and file name,
 * and download flags. The path and key fields implement KeyPathProvider. Every field is a var, and
 * data class equality compares all of them.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ChatGenericMediaData(
    var index: String,
    var mediaType: MediaType,
    var icon: ImageData? = null,
    var fileName: String? = null,
    var isDownloading: Boolean,
    var defaultState: Boolean = false,
    override var path: String,
    override var key: String?
) : UniversalRvData, KeyPathProvider
