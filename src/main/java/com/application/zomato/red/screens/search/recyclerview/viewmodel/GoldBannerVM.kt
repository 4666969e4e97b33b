/*
 * Binding view model for the gold banner row. setItem accepts only ItemGoldBannerData, stores it
 * in banner, which nothing outside the class can reassign, and refreshes the bound views; other
 * inputs leave it unchanged.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class GoldBannerVM(interaction: GoldBannerInteraction?)
    : ItemViewModel() {

    var banner: ItemGoldBannerData? = null
        private set

    override fun setItem(item: Any?) {
        (item as? ItemGoldBannerData)?.let {
            banner = it
            notifyChange()
        }
    }

    interface GoldBannerInteraction {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }
}
