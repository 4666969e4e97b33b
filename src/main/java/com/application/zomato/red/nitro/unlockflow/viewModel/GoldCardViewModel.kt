package com.application.zomato.red.nitro.unlockflow.viewModel

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.GoldCardData

/**
 * Row of the gold card (code to copy or share, and a link button); its actions go to listener.
 */
class GoldCardViewModel : ItemViewModel() {

    var data: GoldCardData? = null
    var listener: GoldCardListener? = null

    override fun setItem(item: Any?) {
        (item as? GoldCardData)?.let { data = it }
        notifyChange()
    }

    interface GoldCardListener {
        fun copyCode(code: String)
        fun shareCode(shareText: String)
        fun openDeeplink(deeplink: String)
    }
}
