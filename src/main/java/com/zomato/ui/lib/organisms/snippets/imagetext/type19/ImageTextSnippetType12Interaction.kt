package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View

/**
 * A type 12 page tap is reported as a tap on its carousel item.
 */
class ImageTextSnippetType12Interaction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : ImageTextSnippetType12View.SnippetInteraction {

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }
}
