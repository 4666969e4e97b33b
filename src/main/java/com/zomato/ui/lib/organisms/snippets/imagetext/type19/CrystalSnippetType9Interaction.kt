package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9

/**
 * Forwards a crystal type 9 page's taps to the carousel's listener: the page tap as an item
 * click, the button with the page data, and the rating with its index.
 */
class CrystalSnippetType9Interaction(
    private val data: CrystalSnippetDataType9,
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9Interaction {

    override fun onCrystalSnippetType9ButtonClicked(actionItemData: ActionItemData?) {
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(actionItemData, data)
    }

    override fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?) {
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, actionItemData: ActionItemData?) {
        adapter.listener?.onCarouselType9ItemRatingClicked(rating, actionItemData)
    }
}
