/*
 * Holds the bound SeparatorItemData; setItem is final, so subclasses cannot change how data is
 * stored.
 */
package com.zomato.ui.lib.organisms.separator.separatoritem

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

open class SeparatorItemVM : ItemViewModel() {

    @JvmField var itemData: SeparatorItemData? = null

    final override fun setItem(data: Any?) {
        itemData = data as SeparatorItemData
        notifyChange()
    }
}
