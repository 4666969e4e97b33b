package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a tag, a title and an image.
 */
interface HasTagData {
    val tagData: TagData?

    val titleData: TextData?

    val imageData: ImageData?
}
