package com.zomato.android.zmediakit.photos.photos.model

import java.io.Serializable

/**
 * One album of the device's media: its name, the uri of the media shown as its cover, and how
 * many items it holds (counted up while the media is loaded).
 */
class Album(
    @JvmField val name: String?,
    @JvmField val thumbnailPath: String?,
    @JvmField var count: Int = 0
) : Serializable
