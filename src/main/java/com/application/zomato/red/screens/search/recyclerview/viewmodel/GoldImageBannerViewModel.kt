package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * View model of the gold image banner row; taps go to the host's banner interaction.
 */
class GoldImageBannerViewModel(val interaction: GoldBannerVM.GoldBannerInteraction? = null) : ItemViewModel() {

    /**
     * Null until an ItemGoldBannerData arrives; other item types never replace it.
     */
    @JvmField
    var bannerData: ItemGoldBannerData? = null

    override fun setItem(item: Any?) {
        (item as? ItemGoldBannerData)?.let {
            bannerData = it
            notifyChange()
        }
    }
}
