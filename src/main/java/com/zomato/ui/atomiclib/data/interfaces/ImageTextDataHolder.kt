package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title, a subtitle, an image and a background color.
 */
interface ImageTextDataHolder {
    val titleData: TextData?

    val subtitleData: TextData?

    val imageData: ImageData?

    var bgColor: ColorData?
}
