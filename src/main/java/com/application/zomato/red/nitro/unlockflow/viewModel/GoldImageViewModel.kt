package com.application.zomato.red.nitro.unlockflow.viewModel

import com.application.zomato.red.nitro.unlockflow.data.GoldTopSpacingData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Image row of the unlock flow; the binding reads data.
 */
class GoldImageViewModel : ItemViewModel() {

    @JvmField
    var data: GoldTopSpacingData? = null

    override fun setItem(item: Any?) {
        (item as? GoldTopSpacingData)?.let { data = it }
        notifyChange()
    }
}
