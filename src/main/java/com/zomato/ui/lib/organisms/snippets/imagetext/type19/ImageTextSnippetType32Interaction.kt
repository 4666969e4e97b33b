package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener

/**
 * Forwards a type 32 page's taps to the carousel's listener: the page as an item click, each
 * button with its own click action and the page data.
 */
class ImageTextSnippetType32Interaction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : ImageTextSnippetType32Listener {

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        data ?: return
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(data.bottomButton?.clickAction, data)
    }

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {
        data ?: return
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(data.bottomRightButton?.clickAction, data)
    }
}
