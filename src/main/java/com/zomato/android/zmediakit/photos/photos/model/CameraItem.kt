package com.zomato.android.zmediakit.photos.photos.model

/**
 * The cell that opens the camera, placed first in the picker's grid.
 */
class CameraItem : MediaItem2 {
    override fun getType(): Int {
        return 0
    }
}
