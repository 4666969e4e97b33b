/*
 * Each callback turns a type 37 page event into a call on the carousel listener, and every event
 * is dropped while the adapter has no listener. The constructor's data is the page's own model. It
 * is used as the payload for events that bring none and as the fallback when an event's data is
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View

/**
 * Forwards a type 37 page's taps to the carousel's listener: the page as an item click, each
 * button (and the timer's end action) with its own click action and the page data.
 */
class ImageTextSnippetType37Interaction(
    private val data: ImageTextSnippetDataType37,
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : ImageTextSnippetType37View.Interaction {

    /**
     * The action and data passed in are ignored, and only the carousel item is reported.
     */
    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }

    /**
     * A null data falls back to the page data given at construction.
     */
    override fun onSnippetType37RightButtonClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37?) {
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(actionItemData, data ?: this.data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(data.bottomButton?.clickAction, data)
    }

    /**
     * The timer's end action is reported like a button tap, with the stored page data, since this
     * callback carries none.
     */
    override fun onSnippetType37TimerEnd(snippetActionData: ActionItemData?) {
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(snippetActionData, data)
    }

    override fun onSnippetType37ToggleButtonClicked(buttonData: ToggleButtonData?, onComplete: (Boolean) -> Unit) {
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(buttonData?.clickAction, data)
    }
}
