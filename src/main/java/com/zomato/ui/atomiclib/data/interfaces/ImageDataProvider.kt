package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Data that provides the image its snippet shows.
 */
interface ImageDataProvider {
    val imageData: ImageData?
}
