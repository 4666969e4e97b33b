/*
 * Maps the three banner callbacks onto three different carousel listener methods. Each tap looks
 * up adapter.listener at that moment, so taps do nothing while the adapter has no listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerListener

/**
 * Forwards a header banner page's taps to the carousel's listener.
 */
class CrystalHeaderBannerInteraction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : CrystalHeaderBannerListener {

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData: ActionItemData?) {
        // Item data that is not a UniversalRvData is passed as null.
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(actionItemData, item.itemData as? UniversalRvData)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(actionItemData: ActionItemData?) {
        // The banner's own action is dropped; the listener gets the whole gallery item instead.
        adapter.listener?.onCarouselGalleryItemClicked(item)
    }

    override fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?) {
        adapter.listener?.onCarouselItemButtonClicked(actionItemData)
    }
}
