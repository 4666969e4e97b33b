/*
 * Holds the adapter and the carousel item it was built for. A tap ignores the callback's action
 * and data and reports the item, or nothing when the adapter has no listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetType48

/**
 * A type 48 page tap is reported as a tap on its carousel item.
 */
class ImageTextSnippetType48Interaction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : ImageTextSnippetType48.ImageTextSnippetType48Listener {

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }
}
