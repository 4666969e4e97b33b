package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with an image, a title and a subtitle.
 */
interface ImageTitleSubtitleHolder {
    val imageData: ImageData?

    val titleData: TextData?

    val subtitleData: TextData?
}
