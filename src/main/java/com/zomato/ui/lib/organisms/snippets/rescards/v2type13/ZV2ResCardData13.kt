/*
 * Keeps the display model of the restaurant card, filled from a parsed V2RestaurantCardDataType13
 * by setFromNetworkData. Info items are rebuilt as new ZInfoItemData objects, while bottom items
 * are prepared in place and the same list is kept.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData

open class ZV2ResCardData13(
    var bgMedia: Media? = null,
    var imageData: ImageData? = null,
    var ratingContainerData: RatingContainerData? = null,
    var bottomItems: List<ImageTitleWithGradientData>? = null,
    var bottomItemsConfigData: BottomItemsConfigData? = null,
    var infoItems: List<ZInfoItemData>? = null,
    var cornerRadius: Int? = null,
    var bottomContainerWidth: Int? = null,
    var contentDescription: AccessibilityVoiceOverData? = null
) : BaseSnippetData(), UniversalRvData {

    fun setFromNetworkData(data: V2RestaurantCardDataType13) {
        this.bgMedia = data.bgMedia
        this.imageData = data.imageData
        this.ratingContainerData = data.ratingContainerData
        // A null list stays null and an empty list becomes an empty list; each title is wrapped by
        // ZTextData.create with type 11.
        this.infoItems = data.infoItems?.map {
            ZInfoItemData(
                zTextData = ZTextData.create(11, it.titleData),
                imageData = it.imageData,
                iconData = it.iconData,
                borderColor = it.borderColor
            )
        }
        // This writes zTitleData and zImageData onto the network objects themselves, so
        // data.bottomItems and this.bottomItems become one shared, prepared list.
        data.bottomItems?.forEach {
            it.zTitleData = ZTextData.create(13, it.titleData)
            it.zImageData = ZImageData.create(it.imageData)
        }
        this.bottomItemsConfigData = data.bottomItemsConfigData
        this.bottomItems = data.bottomItems
        this.cornerRadius = data.cornerRadius
        this.bottomContainerWidth = data.bottomContainerWidth
        this.contentDescription = data.contentDescription
        // Runs last and passes the whole network object so its tracking data is saved on this
        // card.
        extractAndSaveBaseTrackingData(data)
    }
}
