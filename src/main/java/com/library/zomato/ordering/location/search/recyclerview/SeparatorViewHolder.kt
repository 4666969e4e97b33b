package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.data.V2SeparatorItemData
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Binds a V2 separator row: the item's colour and height, when given, replace the ones the adapter
 * set up.
 */
class SeparatorViewHolder(private val view: ZSeparator) : ItemViewModel() {
    override fun setItem(item: Any?) {
        val data = item as? V2SeparatorItemData ?: return
        data.bgColor?.let { view.setSeparatorColor(it) }
        data.heightInPx?.let { height -> view.layoutParams?.let { it.height = height; view.layoutParams = it } }
    }
}
