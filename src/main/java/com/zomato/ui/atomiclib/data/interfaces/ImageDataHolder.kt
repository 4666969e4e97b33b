package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Data that holds an image.
 */
interface ImageDataHolder {
    val imageData: ImageData?
}
