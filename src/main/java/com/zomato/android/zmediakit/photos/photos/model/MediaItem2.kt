package com.zomato.android.zmediakit.photos.photos.model

/**
 * An item of the media picker's grid; its type is the adapter's view type (0 camera, 1 photo,
 * 3 padding, 5 video).
 */
interface MediaItem2 : SelectMediaItem {
    override fun getType(): Int
}
