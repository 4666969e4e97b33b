/*
 * Holds the photo and its index for a gallery item click.
 */
package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo

data class GalleryItemClickEventData(
    var photo: Photo,
    var index: Int
)
