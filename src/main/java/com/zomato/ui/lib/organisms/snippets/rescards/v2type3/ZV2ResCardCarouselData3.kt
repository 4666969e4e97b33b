/*
 * Card data that first copies the base network fields, then also takes the image from the network
 * card.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData

data class ZV2ResCardCarouselData3(override var imageData: ImageData? = null) : ZV2ResCardData3(), HasImageData {
  override fun setFromNetworkData(data: V2RestaurantCardDataType3) {
    super.setFromNetworkData(data)
    imageData = data.imageData
  }
}
