package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with an image, a title, a subtitle and a border color.
 */
interface ImageTextProvider {
    val imageData: ImageData?

    val titleData: TextData?

    val subtitleData: TextData?

    val borderColor: ColorData?
}
