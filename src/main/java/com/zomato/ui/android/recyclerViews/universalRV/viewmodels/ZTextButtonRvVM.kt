package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row view model of a text-button row: the binding reads text, look and paddings from
 * textButtonData.
 */
class ZTextButtonRvVM : ItemViewModel() {

    @JvmField
    var textButtonData: ZTextButtonRvData? = null

    override fun setItem(item: Any?) {
        textButtonData = item as? ZTextButtonRvData
        notifyChange()
    }
}
