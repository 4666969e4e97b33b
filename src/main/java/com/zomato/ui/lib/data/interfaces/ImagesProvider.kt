/*
 * Contract for data that exposes a nullable list of ImageData.
 */
package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

interface ImagesProvider {
    val images: List<ImageData>?
}
