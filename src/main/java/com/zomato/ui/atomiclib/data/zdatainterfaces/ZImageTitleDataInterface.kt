package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Data that carries an image and a title ready for their views.
 */
interface ZImageTitleDataInterface {
    var zImageData: ZImageData?

    var zTitleData: ZTextData?
}
