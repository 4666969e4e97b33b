package com.zomato.android.zmediakit.photos.photos.model

/**
 * An empty cell that fills out the last rows of the picker's grid.
 */
class PaddingItem : MediaItem2 {
    override fun getType(): Int {
        return 3
    }
}
