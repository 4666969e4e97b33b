package com.zomato.android.zmediakit.photos.photos.model

/**
 * Keys naming a [MediaType] in arguments and extras; MediaUtils.parseMediaType reads them back.
 */
object MediaConstants {
    const val IMAGE_KEY = "media_type_image"
    const val VIDEO_KEY = "media_type_video"
    const val IMAGES_AND_VIDEOS_KEY = "media_type_image_and_video"
}
