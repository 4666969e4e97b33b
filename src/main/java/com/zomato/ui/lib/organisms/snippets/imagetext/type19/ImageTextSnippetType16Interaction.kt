package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetType16View

/**
 * A type 16 page tap is reported as a tap on its carousel item.
 */
class ImageTextSnippetType16Interaction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : ImageTextSnippetType16View.Interaction {

    override fun onImageTextType16Click(data: ImageTextSnippetDataType16) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }
}
