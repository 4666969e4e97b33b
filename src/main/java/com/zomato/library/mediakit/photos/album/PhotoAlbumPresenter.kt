package com.zomato.library.mediakit.photos.album

/**
 * Holds the callback of the photo albums screen; the retry button of its error state
 * (HomeDispatchListener kind 7) asks the callback to load the albums again.
 */
class PhotoAlbumPresenter(val callback: Callback) {

    interface Callback {
        /** Reloads the albums after a failed load. */
        fun onRetry()
    }
}
