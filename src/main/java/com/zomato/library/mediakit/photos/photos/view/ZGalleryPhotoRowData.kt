/*
 * Mutable holder for one gallery row's photos, starting empty.
 */
package com.zomato.library.mediakit.photos.photos.view

import com.zomato.android.zmediakit.photos.photos.model.Photo

data class ZGalleryPhotoRowData(
        var photoList: ArrayList<Photo> = ArrayList()
)
