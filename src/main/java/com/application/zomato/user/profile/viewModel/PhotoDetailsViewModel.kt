package com.application.zomato.user.profile.viewModel

import com.zomato.zdatakit.interfaces.PhotoLikeListener
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * The photo shown at [photoPosition] of a photo list. getPhotoDetails() gives its like state,
 * which reads and writes the photo's own liked flag, so a flip made there is kept on the photo.
 */
class PhotoDetailsViewModel(private val photo: ZPhotoDetails?, val photoPosition: Int) {

    /** The like state of one photo, backed by ZPhotoDetails' liked flag. */
    class PhotoLikeState(val photo: ZPhotoDetails) {
        var isLikedByUser: Boolean
            get() = photo.isLikedByUser()
            set(value) = photo.setLikedByUser(value)
    }

    /** Hears a photo's new like state at its position. */
    interface PhotoLikeChangeListener {
        fun onPhotoLikeChanged(position: Int, isLiked: Boolean)
    }

    fun getPhotoDetails(): PhotoLikeState? = photo?.let { PhotoLikeState(it) }

    /**
     * Handed to the like click as its PhotoLikeListener: the click flips outer's like state and
     * tells [listener] the new state for outer's position.
     */
    class StatusCallback(
        val outer: PhotoDetailsViewModel,
        val listener: PhotoLikeChangeListener?,
    ) : PhotoLikeListener
}
