package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Listener

/**
 * A type 31 page tap is reported as a tap on its carousel item.
 */
class ImageTextSnippetType31Interaction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : ImageTextType31Listener {

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }
}
