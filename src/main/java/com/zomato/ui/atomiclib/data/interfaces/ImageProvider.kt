package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with an image and a title.
 */
interface ImageProvider {
    val imageData: ImageData?

    val titleData: TextData?
}
