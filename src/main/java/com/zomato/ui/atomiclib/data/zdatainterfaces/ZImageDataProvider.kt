/*
 * Lets a data object hand out its image data, which may be null.
 */
package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.image.ZImageData

interface ZImageDataProvider {
    fun getZImageData(): ZImageData?
}
