package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Never null, so an item with no images gives an empty list.
 */
interface ImagesProvider {
    val images: List<ImageData>
}
