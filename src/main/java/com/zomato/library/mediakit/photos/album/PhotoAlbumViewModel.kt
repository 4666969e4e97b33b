/*
 * A PhotoTextViewModel typed to PhotoAlbumData that keeps a listener to be told when a photo's
 * text is clicked.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.ui.android.nitro.textViewNew.PhotoTextViewModel

class PhotoAlbumViewModel(@JvmField var listener:PhotoAlbumListener):PhotoTextViewModel<PhotoAlbumData>(){
    interface PhotoAlbumListener {
        fun onPhotoTextClick(photoData:PhotoAlbumData)
    }
}
