package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View

/**
 * Forwards an info rail type 8 page's button tap, with the page data, to the carousel's listener.
 */
class InfoRailType8Interaction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem
) : InfoRailType8View.InfoRailType8ClickListener {

    override fun onInfoRailType8ButtonClick(buttonData: ButtonData?, postbackParams: String?) {
        adapter.listener?.onCarouselGalleryItemActionButtonClicked(buttonData?.clickAction, item.itemData as? UniversalRvData)
    }
}
