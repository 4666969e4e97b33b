package com.application.zomato.red.nitro.unlockflow.viewModel

import com.application.zomato.red.nitro.unlockflow.data.GoldActivatedData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row shown once gold is activated; the binding reads pageData.
 */
class GoldActivatedViewModel : ItemViewModel() {

    @JvmField
    var pageData: GoldActivatedData? = null

    override fun setItem(item: Any?) {
        (item as? GoldActivatedData)?.let { pageData = it }
        notifyChange()
    }
}
