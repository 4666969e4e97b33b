/*
 * Chooses which MediaStore media types MediaLoader queries: images, videos, or both.
 */
package com.zomato.android.zmediakit.photos.photos.model

enum class MediaType {
    IMAGES,
    VIDEOS,
    IMAGES_AND_VIDEOS
}
