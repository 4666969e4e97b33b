/*
 * Wraps a nullable list of images so it can act as an ImagesProvider.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.interfaces.ImagesProvider

data class StackedImageData(override val images: List<ImageData>?) : ImagesProvider
